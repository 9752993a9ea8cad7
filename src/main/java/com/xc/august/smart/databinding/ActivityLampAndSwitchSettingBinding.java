/*
 * Binds the views of the activity_lamp_and_switch_setting layout, whose root is a LinearLayout, to
 * twelve typed fields. Both inflate methods inflate the layout and pass its root to bind. bind
 * looks up each child id in field order and builds the instance only when all are found; otherwise
 * it throws with the first missing id's resource name.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityLampAndSwitchSettingBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to LinearLayout; getRoot hands out this same reference each
   * time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickDeviceInfo;

  @NonNull
  public final LinearLayout clickDeviceLocation;

  @NonNull
  public final LinearLayout clickNameOf;

  @NonNull
  public final LinearLayout clickTimeZone;

  @NonNull
  public final LinearLayout clickTimerSwitch;

  @NonNull
  public final TextView deleteDevice;

  @NonNull
  public final TextView deviceLocation;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceTimeZone;

  @NonNull
  public final TextView deviceTimerSwitch;

  /**
   * Plain View type, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View firmwarePoint;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Reached only from bind, after all twelve lookups have succeeded; the constructor stores the
   * references without checking them.
   */
  private ActivityLampAndSwitchSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickDeviceInfo, @NonNull LinearLayout clickDeviceLocation,
      @NonNull LinearLayout clickNameOf, @NonNull LinearLayout clickTimeZone,
      @NonNull LinearLayout clickTimerSwitch, @NonNull TextView deleteDevice,
      @NonNull TextView deviceLocation, @NonNull TextView deviceName, @NonNull TextView deviceTimeZone,
      @NonNull TextView deviceTimerSwitch, @NonNull View firmwarePoint,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.clickDeviceInfo = clickDeviceInfo;
    this.clickDeviceLocation = clickDeviceLocation;
    this.clickNameOf = clickNameOf;
    this.clickTimeZone = clickTimeZone;
    this.clickTimerSwitch = clickTimerSwitch;
    this.deleteDevice = deleteDevice;
    this.deviceLocation = deviceLocation;
    this.deviceName = deviceName;
    this.deviceTimeZone = deviceTimeZone;
    this.deviceTimerSwitch = deviceTimerSwitch;
    this.firmwarePoint = firmwarePoint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLampAndSwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLampAndSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but passing parent gives the root layout params suited to parent
    // without adding it, so addView below is the only attach and the root is never added twice.
    View root = inflater.inflate(R.layout.activity_lamp_and_switch_setting, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLampAndSwitchSettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block with id set to the failing id; the block can only
    // be left normally through the return.
    missingId: {
      id = R.id.click_device_info;
      LinearLayout clickDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceInfo == null) {
        break missingId;
      }

      id = R.id.click_device_location;
      LinearLayout clickDeviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceLocation == null) {
        break missingId;
      }

      id = R.id.click_name_of;
      LinearLayout clickNameOf = ViewBindings.findChildViewById(rootView, id);
      if (clickNameOf == null) {
        break missingId;
      }

      id = R.id.click_time_zone;
      LinearLayout clickTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (clickTimeZone == null) {
        break missingId;
      }

      id = R.id.click_timer_switch;
      LinearLayout clickTimerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clickTimerSwitch == null) {
        break missingId;
      }

      id = R.id.delete_device;
      TextView deleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (deleteDevice == null) {
        break missingId;
      }

      id = R.id.device_location;
      TextView deviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocation == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_time_zone;
      TextView deviceTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeZone == null) {
        break missingId;
      }

      id = R.id.device_timer_switch;
      TextView deviceTimerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimerSwitch == null) {
        break missingId;
      }

      id = R.id.firmware_point;
      View firmwarePoint = ViewBindings.findChildViewById(rootView, id);
      if (firmwarePoint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all children are found; a root of another
      // class fails here with ClassCastException.
      return new ActivityLampAndSwitchSettingBinding((LinearLayout) rootView, clickDeviceInfo,
          clickDeviceLocation, clickNameOf, clickTimeZone, clickTimerSwitch, deleteDevice,
          deviceLocation, deviceName, deviceTimeZone, deviceTimerSwitch, firmwarePoint, toolbar);
    }
    // For example, if click_time_zone is absent, the first three lookups pass, the fourth breaks
    // with id equal to R.id.click_time_zone, and that id's full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
