/*
 * Binds the item_index_equipment_grid layout to 22 typed fields, mirroring
 * ItemIndexEquipmentBinding but with a RelativeLayout root and different children. Either inflate
 * overload inflates the layout, adds it to the parent only on request, and hands the root to bind,
 * which resolves every child by ID and then calls the private constructor. Fields are final and
 * set once, and no state is shared between instances or with the other bindings. bind requires a
 * root that is a RelativeLayout and contains every listed ID.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

/**
 * Every public field is non-null, because instances are built only after bind has found each view.
 */
public final class ItemIndexEquipmentGridBinding implements ViewBinding {
  /**
   * Its RelativeLayout type is fixed by the cast in bind; a layout whose root is another type
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same ID resolves to different widget types across layouts: bottomEquipment is a
   * ConstraintLayout here but a LinearLayout in ItemIndexEquipmentBinding, and equipmentBarrier is
   * a FrameLayout here but a LinearLayout there. Code shared between the two items can use only
   * what these types have in common.
   */
  @NonNull
  public final ConstraintLayout bottomEquipment;

  @NonNull
  public final TextView carLocation;

  @NonNull
  public final LinearLayout carLocationInfo;

  @NonNull
  public final TextView carState;

  @NonNull
  public final FrameLayout carStatePoint;

  @NonNull
  public final TextView carTime;

  @NonNull
  public final FrameLayout equipmentBarrier;

  @NonNull
  public final ImageView equipmentBattery;

  @NonNull
  public final ImageView equipmentBatteryOuter;

  @NonNull
  public final FrameLayout equipmentContainer;

  @NonNull
  public final TextView equipmentFrom;

  @NonNull
  public final ImageView equipmentImg;

  @NonNull
  public final ImageView equipmentMessage;

  @NonNull
  public final TextView equipmentName;

  /**
   * Typed as plain View, as is shareLineView, so only View methods such as visibility and
   * background are reachable without a cast.
   */
  @NonNull
  public final View equipmentPoint;

  @NonNull
  public final LinearLayout equipmentSecret;

  @NonNull
  public final ImageView equipmentService;

  @NonNull
  public final ImageView equipmentUpgrade;

  @NonNull
  public final ImageView equipmentWifi;

  @NonNull
  public final TextView ipcCloseTip;

  @NonNull
  public final TextView ipcState;

  @NonNull
  public final View shareLineView;

  /**
   * Private and called only from bind with checked views. Several neighbouring arguments share a
   * type, such as the three FrameLayout and many ImageView arguments, so their order must match
   * the call in bind or views land in the wrong fields without a compile error.
   */
  private ItemIndexEquipmentGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomEquipment, @NonNull TextView carLocation,
      @NonNull LinearLayout carLocationInfo, @NonNull TextView carState,
      @NonNull FrameLayout carStatePoint, @NonNull TextView carTime,
      @NonNull FrameLayout equipmentBarrier, @NonNull ImageView equipmentBattery,
      @NonNull ImageView equipmentBatteryOuter, @NonNull FrameLayout equipmentContainer,
      @NonNull TextView equipmentFrom, @NonNull ImageView equipmentImg,
      @NonNull ImageView equipmentMessage, @NonNull TextView equipmentName,
      @NonNull View equipmentPoint, @NonNull LinearLayout equipmentSecret,
      @NonNull ImageView equipmentService, @NonNull ImageView equipmentUpgrade,
      @NonNull ImageView equipmentWifi, @NonNull TextView ipcCloseTip, @NonNull TextView ipcState,
      @NonNull View shareLineView) {
    this.rootView = rootView;
    this.bottomEquipment = bottomEquipment;
    this.carLocation = carLocation;
    this.carLocationInfo = carLocationInfo;
    this.carState = carState;
    this.carStatePoint = carStatePoint;
    this.carTime = carTime;
    this.equipmentBarrier = equipmentBarrier;
    this.equipmentBattery = equipmentBattery;
    this.equipmentBatteryOuter = equipmentBatteryOuter;
    this.equipmentContainer = equipmentContainer;
    this.equipmentFrom = equipmentFrom;
    this.equipmentImg = equipmentImg;
    this.equipmentMessage = equipmentMessage;
    this.equipmentName = equipmentName;
    this.equipmentPoint = equipmentPoint;
    this.equipmentSecret = equipmentSecret;
    this.equipmentService = equipmentService;
    this.equipmentUpgrade = equipmentUpgrade;
    this.equipmentWifi = equipmentWifi;
    this.ipcCloseTip = ipcCloseTip;
    this.ipcState = ipcState;
    this.shareLineView = shareLineView;
  }

  /**
   * Returns the RelativeLayout bind received, which is the view a caller places in a hierarchy
   * when inflate did not attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ItemIndexEquipmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexEquipmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false keeps the inflater from
    // attaching it; attaching, if asked for, is done by the next step.
    View root = inflater.inflate(R.layout.item_index_equipment_grid, parent, false);
    // With attachToParent true a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws even though the root has already
    // joined parent.
    return bind(root);
  }

  /**
   * Fails with a NullPointerException for the first missing child, or a ClassCastException if
   * every child is present but the root is not a RelativeLayout.
   */
  @NonNull
  public static ItemIndexEquipmentGridBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    // The labeled block gives all failed lookups one shared exit; id is set before each lookup so
    // that after a break it names the view that failed.
    missingId: {
      // Lookups go in alphabetical ID order, so when car_time and share_line_view are both
      // missing, car_time is the one reported.
      id = R.id.bottom_equipment;
      ConstraintLayout bottomEquipment = ViewBindings.findChildViewById(rootView, id);
      if (bottomEquipment == null) {
        break missingId;
      }

      id = R.id.car_location;
      TextView carLocation = ViewBindings.findChildViewById(rootView, id);
      if (carLocation == null) {
        break missingId;
      }

      id = R.id.car_location_info;
      LinearLayout carLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (carLocationInfo == null) {
        break missingId;
      }

      id = R.id.car_state;
      TextView carState = ViewBindings.findChildViewById(rootView, id);
      if (carState == null) {
        break missingId;
      }

      id = R.id.car_state_point;
      FrameLayout carStatePoint = ViewBindings.findChildViewById(rootView, id);
      if (carStatePoint == null) {
        break missingId;
      }

      id = R.id.car_time;
      TextView carTime = ViewBindings.findChildViewById(rootView, id);
      if (carTime == null) {
        break missingId;
      }

      id = R.id.equipment_barrier;
      FrameLayout equipmentBarrier = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.equipment_container;
      FrameLayout equipmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (equipmentContainer == null) {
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

      id = R.id.equipment_message;
      ImageView equipmentMessage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentMessage == null) {
        break missingId;
      }

      id = R.id.equipment_name;
      TextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.equipment_point;
      View equipmentPoint = ViewBindings.findChildViewById(rootView, id);
      if (equipmentPoint == null) {
        break missingId;
      }

      id = R.id.equipment_secret;
      LinearLayout equipmentSecret = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSecret == null) {
        break missingId;
      }

      id = R.id.equipment_service;
      ImageView equipmentService = ViewBindings.findChildViewById(rootView, id);
      if (equipmentService == null) {
        break missingId;
      }

      id = R.id.equipment_upgrade;
      ImageView equipmentUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (equipmentUpgrade == null) {
        break missingId;
      }

      id = R.id.equipment_wifi;
      ImageView equipmentWifi = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWifi == null) {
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

      id = R.id.share_line_view;
      View shareLineView = ViewBindings.findChildViewById(rootView, id);
      if (shareLineView == null) {
        break missingId;
      }

      // Reached only if no lookup broke out; the root cast is done last, after every child has
      // been found.
      return new ItemIndexEquipmentGridBinding((RelativeLayout) rootView, bottomEquipment,
          carLocation, carLocationInfo, carState, carStatePoint, carTime, equipmentBarrier,
          equipmentBattery, equipmentBatteryOuter, equipmentContainer, equipmentFrom, equipmentImg,
          equipmentMessage, equipmentName, equipmentPoint, equipmentSecret, equipmentService,
          equipmentUpgrade, equipmentWifi, ipcCloseTip, ipcState, shareLineView);
    }
    // Maps the numeric id to its resource name, in the form package:id/entry, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
