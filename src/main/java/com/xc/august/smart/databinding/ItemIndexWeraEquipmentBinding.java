/*
 * Holds direct references to the views of the item_index_wera_equipment layout, so callers can
 * reach them without their own findViewById calls. Both inflate overloads end in bind, which looks
 * up all sixteen child views by id in a fixed order and passes them to the private constructor.
 * The instance does not change after that, and getRoot returns the RelativeLayout that was bound.
 * If a layout edit removes one of these ids, bind fails at runtime with a NullPointerException; if
 * it changes a view's class, bind fails with a ClassCastException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemIndexWeraEquipmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached only through getRoot, and it is typed as
   * RelativeLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView equipmentOnlineFlagV;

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
  public final View equipmentWearDivider;

  @NonNull
  public final TextView equipmentWearFrom;

  @NonNull
  public final ImageView equipmentWearImg;

  @NonNull
  public final TextView equipmentWearName;

  @NonNull
  public final ImageView equipmentWearState;

  @NonNull
  public final TextView equipmentWearTemp;

  @NonNull
  public final TextView equipmentWearUpdateTime;

  @NonNull
  public final ImageView equipmentWearUpgrade;

  @NonNull
  public final ImageView equipmentWearWifi;

  /**
   * Private, so an instance can come only from bind, called directly or through inflate, which
   * passes a non-null view for every argument.
   */
  private ItemIndexWeraEquipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView equipmentOnlineFlagV, @NonNull View equipmentSwitchCoverImg,
      @NonNull ImageView equipmentSwitchImg, @NonNull ImageView equipmentWearBattery,
      @NonNull RelativeLayout equipmentWearBatteryLayout,
      @NonNull ImageView equipmentWearBatteryOuter, @NonNull FrameLayout equipmentWearContainer,
      @NonNull View equipmentWearDivider, @NonNull TextView equipmentWearFrom,
      @NonNull ImageView equipmentWearImg, @NonNull TextView equipmentWearName,
      @NonNull ImageView equipmentWearState, @NonNull TextView equipmentWearTemp,
      @NonNull TextView equipmentWearUpdateTime, @NonNull ImageView equipmentWearUpgrade,
      @NonNull ImageView equipmentWearWifi) {
    this.rootView = rootView;
    this.equipmentOnlineFlagV = equipmentOnlineFlagV;
    this.equipmentSwitchCoverImg = equipmentSwitchCoverImg;
    this.equipmentSwitchImg = equipmentSwitchImg;
    this.equipmentWearBattery = equipmentWearBattery;
    this.equipmentWearBatteryLayout = equipmentWearBatteryLayout;
    this.equipmentWearBatteryOuter = equipmentWearBatteryOuter;
    this.equipmentWearContainer = equipmentWearContainer;
    this.equipmentWearDivider = equipmentWearDivider;
    this.equipmentWearFrom = equipmentWearFrom;
    this.equipmentWearImg = equipmentWearImg;
    this.equipmentWearName = equipmentWearName;
    this.equipmentWearState = equipmentWearState;
    this.equipmentWearTemp = equipmentWearTemp;
    this.equipmentWearUpdateTime = equipmentWearUpdateTime;
    this.equipmentWearUpgrade = equipmentWearUpgrade;
    this.equipmentWearWifi = equipmentWearWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexWeraEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_width, layout_height and the other layout_* attributes on
    // the layout's root are not applied; use the three-argument overload with a parent when those
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexWeraEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the parent can supply LayoutParams for the root, but with attach
    // fixed to false, because attaching in the inflater would return the parent and bind would
    // then receive the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.item_index_wera_equipment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ItemIndexWeraEquipmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Labelled block: every failed lookup breaks out of it with id still set to the missing view,
    // and only the path where all lookups succeed returns from inside it.
    missingId: {
      id = R.id.equipment_online_flag_v;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type on assignment, so a view of the wrong class fails with
      // ClassCastException instead of arriving here as null.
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

      // Lookups stop at the first miss, so the exception names only the earliest missing id; for
      // example, if both equipment_wear_battery and equipment_wear_wifi are absent, only the
      // battery id is reported.
      id = R.id.equipment_wear_battery;
      ImageView equipmentWearBattery = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearBattery == null) {
        break missingId;
      }

      id = R.id.equipment_wear_battery_layout;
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

      id = R.id.equipment_wear_divider;
      View equipmentWearDivider = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearDivider == null) {
        break missingId;
      }

      id = R.id.equipment_wear_from;
      TextView equipmentWearFrom = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearFrom == null) {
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

      id = R.id.equipment_wear_state;
      ImageView equipmentWearState = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearState == null) {
        break missingId;
      }

      id = R.id.equipment_wear_temp;
      TextView equipmentWearTemp = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearTemp == null) {
        break missingId;
      }

      id = R.id.equipment_wear_update_time;
      TextView equipmentWearUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (equipmentWearUpdateTime == null) {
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

      // Reached only after every lookup has succeeded; the cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ItemIndexWeraEquipmentBinding((RelativeLayout) rootView, equipmentOnlineFlagV,
          equipmentSwitchCoverImg, equipmentSwitchImg, equipmentWearBattery,
          equipmentWearBatteryLayout, equipmentWearBatteryOuter, equipmentWearContainer,
          equipmentWearDivider, equipmentWearFrom, equipmentWearImg, equipmentWearName,
          equipmentWearState, equipmentWearTemp, equipmentWearUpdateTime, equipmentWearUpgrade,
          equipmentWearWifi);
    }
    // getResourceName gives the full package:type/entry name, so a missing equipment_wear_name is
    // reported as <package>:id/equipment_wear_name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind and inflate never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
