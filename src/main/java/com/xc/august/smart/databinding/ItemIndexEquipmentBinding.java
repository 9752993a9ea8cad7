/*
 * Binds the item_index_equipment layout to 29 typed fields so callers reach its child views
 * without repeated lookups. Control runs from either inflate overload through LayoutInflater, an
 * optional addView on the parent, and then bind, which resolves every child by ID before calling
 * the private constructor. The object holds no shared mutable state: each field is final and set
 * once from the views bind found. bind must receive a root inflated from this layout (or one with
 * the same IDs and a FrameLayout root), or it throws.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

/**
 * Instances come only from bind, so every public field holds a view that was found and checked for
 * null before construction.
 */
public final class ItemIndexEquipmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its
   * FrameLayout type comes from the cast at the end of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout albumService;

  @NonNull
  public final LinearLayout bottomEquipment;

  @NonNull
  public final LinearLayout cancelShareService;

  @NonNull
  public final TextView cloudDay;

  /**
   * Typed FrameLayout, while the other service entries such as albumService and flowService are
   * LinearLayout, so code that handles the service entries alike can use only what these types
   * have in common.
   */
  @NonNull
  public final FrameLayout cloudService;

  @NonNull
  public final ImageView cloudServiceIcon;

  @NonNull
  public final LinearLayout customerService;

  /**
   * devServiceState and devServiceStateRight are CardView, while their image and text views are
   * separate fields, so changing a state display may mean updating several fields.
   */
  @NonNull
  public final CardView devServiceState;

  @NonNull
  public final ImageView devServiceStateImage;

  @NonNull
  public final CardView devServiceStateRight;

  @NonNull
  public final TextView devServiceStateRightText;

  @NonNull
  public final TextView devServiceStateText;

  @NonNull
  public final LinearLayout equipmentBarrier;

  @NonNull
  public final ImageView equipmentBattery;

  @NonNull
  public final ImageView equipmentBatteryOuter;

  @NonNull
  public final TextView equipmentDid;

  @NonNull
  public final LinearLayout equipmentDidCopy;

  @NonNull
  public final TextView equipmentFrom;

  @NonNull
  public final ImageView equipmentImg;

  @NonNull
  public final TextView equipmentName;

  @NonNull
  public final TextView equipmentOfflineText;

  @NonNull
  public final LinearLayout equipmentSecret;

  @NonNull
  public final ImageView equipmentWifi;

  @NonNull
  public final LinearLayout flowService;

  @NonNull
  public final ImageView flowServiceIcon;

  @NonNull
  public final TextView ipcCloseTip;

  @NonNull
  public final TextView ipcState;

  @NonNull
  public final LinearLayout messageService;

  @NonNull
  public final LinearLayout shareService;

  /**
   * Private so that bind is the only caller, and bind passes only views it has already
   * null-checked. Many arguments share a type, so the argument order here and in the call in bind
   * must match; a swap would still compile and quietly bind the wrong view to a field.
   */
  private ItemIndexEquipmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout albumService, @NonNull LinearLayout bottomEquipment,
      @NonNull LinearLayout cancelShareService, @NonNull TextView cloudDay,
      @NonNull FrameLayout cloudService, @NonNull ImageView cloudServiceIcon,
      @NonNull LinearLayout customerService, @NonNull CardView devServiceState,
      @NonNull ImageView devServiceStateImage, @NonNull CardView devServiceStateRight,
      @NonNull TextView devServiceStateRightText, @NonNull TextView devServiceStateText,
      @NonNull LinearLayout equipmentBarrier, @NonNull ImageView equipmentBattery,
      @NonNull ImageView equipmentBatteryOuter, @NonNull TextView equipmentDid,
      @NonNull LinearLayout equipmentDidCopy, @NonNull TextView equipmentFrom,
      @NonNull ImageView equipmentImg, @NonNull TextView equipmentName,
      @NonNull TextView equipmentOfflineText, @NonNull LinearLayout equipmentSecret,
      @NonNull ImageView equipmentWifi, @NonNull LinearLayout flowService,
      @NonNull ImageView flowServiceIcon, @NonNull TextView ipcCloseTip,
      @NonNull TextView ipcState, @NonNull LinearLayout messageService,
      @NonNull LinearLayout shareService) {
    this.rootView = rootView;
    this.albumService = albumService;
    this.bottomEquipment = bottomEquipment;
    this.cancelShareService = cancelShareService;
    this.cloudDay = cloudDay;
    this.cloudService = cloudService;
    this.cloudServiceIcon = cloudServiceIcon;
    this.customerService = customerService;
    this.devServiceState = devServiceState;
    this.devServiceStateImage = devServiceStateImage;
    this.devServiceStateRight = devServiceStateRight;
    this.devServiceStateRightText = devServiceStateRightText;
    this.devServiceStateText = devServiceStateText;
    this.equipmentBarrier = equipmentBarrier;
    this.equipmentBattery = equipmentBattery;
    this.equipmentBatteryOuter = equipmentBatteryOuter;
    this.equipmentDid = equipmentDid;
    this.equipmentDidCopy = equipmentDidCopy;
    this.equipmentFrom = equipmentFrom;
    this.equipmentImg = equipmentImg;
    this.equipmentName = equipmentName;
    this.equipmentOfflineText = equipmentOfflineText;
    this.equipmentSecret = equipmentSecret;
    this.equipmentWifi = equipmentWifi;
    this.flowService = flowService;
    this.flowServiceIcon = flowServiceIcon;
    this.ipcCloseTip = ipcCloseTip;
    this.ipcState = ipcState;
    this.messageService = messageService;
    this.shareService = shareService;
  }

  /**
   * Returns the exact view bind was given, which is what a caller adds to a hierarchy when inflate
   * ran without attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the
   * three-argument form is needed when the item will sit in a known ViewGroup.
   */
  @NonNull
  public static ItemIndexEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from it, but always
    // passes false so that attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.item_index_equipment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly;
    // inflate(inflater, null, true) fails here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child view is missing the exception is thrown while
    // the root stays added to parent.
    return bind(root);
  }

  /**
   * Accepts any View, but it must be this layout's root: each missing child ends in a
   * NullPointerException, and a root that is not a FrameLayout ends in a ClassCastException at the
   * final cast.
   */
  @NonNull
  public static ItemIndexEquipmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    // The labeled block sends every failed lookup to the single error path after it. Because id is
    // assigned before each lookup, after a break it still names the view that failed.
    missingId: {
      // Lookups run in alphabetical ID order, so when several views are missing only the first in
      // this order is reported; with cloud_day and share_service both absent, cloud_day is named.
      id = R.id.album_service;
      LinearLayout albumService = ViewBindings.findChildViewById(rootView, id);
      if (albumService == null) {
        break missingId;
      }

      id = R.id.bottom_equipment;
      LinearLayout bottomEquipment = ViewBindings.findChildViewById(rootView, id);
      if (bottomEquipment == null) {
        break missingId;
      }

      id = R.id.cancel_share_service;
      LinearLayout cancelShareService = ViewBindings.findChildViewById(rootView, id);
      if (cancelShareService == null) {
        break missingId;
      }

      id = R.id.cloud_day;
      TextView cloudDay = ViewBindings.findChildViewById(rootView, id);
      if (cloudDay == null) {
        break missingId;
      }

      id = R.id.cloud_service;
      FrameLayout cloudService = ViewBindings.findChildViewById(rootView, id);
      if (cloudService == null) {
        break missingId;
      }

      id = R.id.cloud_service_icon;
      ImageView cloudServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceIcon == null) {
        break missingId;
      }

      id = R.id.customer_service;
      LinearLayout customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.devServiceState;
      CardView devServiceState = ViewBindings.findChildViewById(rootView, id);
      if (devServiceState == null) {
        break missingId;
      }

      id = R.id.devServiceState_image;
      ImageView devServiceStateImage = ViewBindings.findChildViewById(rootView, id);
      if (devServiceStateImage == null) {
        break missingId;
      }

      id = R.id.devServiceState_right;
      CardView devServiceStateRight = ViewBindings.findChildViewById(rootView, id);
      if (devServiceStateRight == null) {
        break missingId;
      }

      id = R.id.devServiceState_right_text;
      TextView devServiceStateRightText = ViewBindings.findChildViewById(rootView, id);
      if (devServiceStateRightText == null) {
        break missingId;
      }

      id = R.id.devServiceState_text;
      TextView devServiceStateText = ViewBindings.findChildViewById(rootView, id);
      if (devServiceStateText == null) {
        break missingId;
      }

      id = R.id.equipment_barrier;
      LinearLayout equipmentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBarrier == null) {
        break missingId;
      }

      id = R.id.equipment_battery;
      ImageView equipmentBattery = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBattery == null) {
        break missingId;
      }

      id = R.id.equipment_battery_outer;
      ImageView equipmentBatteryOuter = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBatteryOuter == null) {
        break missingId;
      }

      id = R.id.equipment_did;
      TextView equipmentDid = ViewBindings.findChildViewById(rootView, id);
      if (equipmentDid == null) {
        break missingId;
      }

      id = R.id.equipment_did_copy;
      LinearLayout equipmentDidCopy = ViewBindings.findChildViewById(rootView, id);
      if (equipmentDidCopy == null) {
        break missingId;
      }

      id = R.id.equipment_from;
      TextView equipmentFrom = ViewBindings.findChildViewById(rootView, id);
      if (equipmentFrom == null) {
        break missingId;
      }

      id = R.id.equipment_img;
      ImageView equipmentImg = ViewBindings.findChildViewById(rootView, id);
      if (equipmentImg == null) {
        break missingId;
      }

      id = R.id.equipment_name;
      TextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.equipment_offline_text;
      TextView equipmentOfflineText = ViewBindings.findChildViewById(rootView, id);
      if (equipmentOfflineText == null) {
        break missingId;
      }

      id = R.id.equipment_secret;
      LinearLayout equipmentSecret = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSecret == null) {
        break missingId;
      }

      id = R.id.equipment_wifi;
      ImageView equipmentWifi = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWifi == null) {
        break missingId;
      }

      id = R.id.flow_service;
      LinearLayout flowService = ViewBindings.findChildViewById(rootView, id);
      if (flowService == null) {
        break missingId;
      }

      id = R.id.flow_service_icon;
      ImageView flowServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (flowServiceIcon == null) {
        break missingId;
      }

      id = R.id.ipc_close_tip;
      TextView ipcCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ipcCloseTip == null) {
        break missingId;
      }

      id = R.id.ipc_state;
      TextView ipcState = ViewBindings.findChildViewById(rootView, id);
      if (ipcState == null) {
        break missingId;
      }

      id = R.id.message_service;
      LinearLayout messageService = ViewBindings.findChildViewById(rootView, id);
      if (messageService == null) {
        break missingId;
      }

      id = R.id.share_service;
      LinearLayout shareService = ViewBindings.findChildViewById(rootView, id);
      if (shareService == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast comes last, so a root of the wrong type
      // that still has every child fails here rather than in a lookup.
      return new ItemIndexEquipmentBinding((FrameLayout) rootView, albumService, bottomEquipment,
          cancelShareService, cloudDay, cloudService, cloudServiceIcon, customerService,
          devServiceState, devServiceStateImage, devServiceStateRight, devServiceStateRightText,
          devServiceStateText, equipmentBarrier, equipmentBattery, equipmentBatteryOuter,
          equipmentDid, equipmentDidCopy, equipmentFrom, equipmentImg, equipmentName,
          equipmentOfflineText, equipmentSecret, equipmentWifi, flowService, flowServiceIcon,
          ipcCloseTip, ipcState, messageService, shareService);
    }
    // Turns the numeric id back into its resource name, in the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not an inflation exception, so a handler
    // around inflate must catch this type to recover from a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
