/*
 * Wraps the item_home_zoom_device layout so a device row's eleven child views can be reached as
 * typed fields on top of a ConstraintLayout root. inflate builds the tree and passes the root to
 * bind, which looks up each child by id in a fixed order and stops at the first one missing.
 * Callers read the fields to show a device's name, image, online text, switch images, battery,
 * upgrade and wifi views, and use getRoot to place the row. bind can also be used alone on a tree
 * inflated elsewhere if it holds all eleven ids.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemHomeZoomDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView equipmentOnlineFlagV;

  /**
   * Typed as plain View, so any kind of view under equipment_switch_cover_img is accepted, unlike
   * the typed fields around it.
   */
  @NonNull
  public final View equipmentSwitchCoverImg;

  @NonNull
  public final ImageView equipmentSwitchImg;

  @NonNull
  public final ImageView equipmentWearBattery;

  @NonNull
  public final RelativeLayout equipmentWearBatteryLayout;

  @NonNull
  public final ImageView equipmentWearBatteryOuter;

  @NonNull
  public final FrameLayout equipmentWearContainer;

  @NonNull
  public final ImageView equipmentWearImg;

  @NonNull
  public final TextView equipmentWearName;

  @NonNull
  public final ImageView equipmentWearUpgrade;

  @NonNull
  public final ImageView equipmentWearWifi;

  /**
   * Private, so an instance exists only once bind has found all eleven children non-null; argument
   * order matches the lookup order in bind.
   */
  private ItemHomeZoomDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView equipmentOnlineFlagV, @NonNull View equipmentSwitchCoverImg,
      @NonNull ImageView equipmentSwitchImg, @NonNull ImageView equipmentWearBattery,
      @NonNull RelativeLayout equipmentWearBatteryLayout,
      @NonNull ImageView equipmentWearBatteryOuter, @NonNull FrameLayout equipmentWearContainer,
      @NonNull ImageView equipmentWearImg, @NonNull TextView equipmentWearName,
      @NonNull ImageView equipmentWearUpgrade, @NonNull ImageView equipmentWearWifi) {
    this.rootView = rootView;
    this.equipmentOnlineFlagV = equipmentOnlineFlagV;
    this.equipmentSwitchCoverImg = equipmentSwitchCoverImg;
    this.equipmentSwitchImg = equipmentSwitchImg;
    this.equipmentWearBattery = equipmentWearBattery;
    this.equipmentWearBatteryLayout = equipmentWearBatteryLayout;
    this.equipmentWearBatteryOuter = equipmentWearBatteryOuter;
    this.equipmentWearContainer = equipmentWearContainer;
    this.equipmentWearImg = equipmentWearImg;
    this.equipmentWearName = equipmentWearName;
    this.equipmentWearUpgrade = equipmentWearUpgrade;
    this.equipmentWearWifi = equipmentWearWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeZoomDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZoomDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root itself comes back; it is attached by hand below, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_zoom_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZoomDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is set before each of the eleven lookups, so a break leaves it on the first missing view;
    // for example, if the first three are found but equipment_wear_battery is not, the remaining
    // seven are never searched and the message names equipment_wear_battery.
    missingId: {
      id = R.id.equipment_online_flag_v;
      // The result is cast to the declared type on assignment, so a view of the wrong type under
      // an id fails with a ClassCastException instead of breaking out; only the plain View lookup
      // for the cover image accepts any type.
      TextView equipmentOnlineFlagV = ViewBindings.findChildViewById(rootView, id);
      if (equipmentOnlineFlagV == null) {
        break missingId;
      }

      id = R.id.equipment_switch_cover_img;
      View equipmentSwitchCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSwitchCoverImg == null) {
        break missingId;
      }

      id = R.id.equipment_switch_img;
      ImageView equipmentSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSwitchImg == null) {
        break missingId;
      }

      id = R.id.equipment_wear_battery;
      ImageView equipmentWearBattery = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearBattery == null) {
        break missingId;
      }

      id = R.id.equipment_wear_battery_layout;
      // The battery layout is looked up separately from its inner battery images, so each is
      // stored as its own field even though they may be nested.
      RelativeLayout equipmentWearBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearBatteryLayout == null) {
        break missingId;
      }

      id = R.id.equipment_wear_battery_outer;
      ImageView equipmentWearBatteryOuter = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearBatteryOuter == null) {
        break missingId;
      }

      id = R.id.equipment_wear_container;
      FrameLayout equipmentWearContainer = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearContainer == null) {
        break missingId;
      }

      id = R.id.equipment_wear_img;
      ImageView equipmentWearImg = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearImg == null) {
        break missingId;
      }

      id = R.id.equipment_wear_name;
      TextView equipmentWearName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearName == null) {
        break missingId;
      }

      id = R.id.equipment_wear_upgrade;
      ImageView equipmentWearUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearUpgrade == null) {
        break missingId;
      }

      id = R.id.equipment_wear_wifi;
      ImageView equipmentWearWifi = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearWifi == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a ConstraintLayout, even when
      // all eleven children were found.
      return new ItemHomeZoomDeviceBinding((ConstraintLayout) rootView, equipmentOnlineFlagV,
          equipmentSwitchCoverImg, equipmentSwitchImg, equipmentWearBattery,
          equipmentWearBatteryLayout, equipmentWearBatteryOuter, equipmentWearContainer,
          equipmentWearImg, equipmentWearName, equipmentWearUpgrade, equipmentWearWifi);
    }
    // Converts the missing int id into its package:type/entry name, so the exception tells which
    // of the eleven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
