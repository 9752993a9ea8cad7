/*
 * Inflates activity_device_add_type and exposes fourteen of its views: six TextViews, three
 * LinearLayouts, a ConstraintLayout, two RecyclerViews, a RadarDeviceView and the toolbar.
 * Creation always passes through bind, which resolves every id in turn and hands the views to the
 * private constructor, so no field of a binding is ever null. Each call to inflate builds a new
 * view tree and a new binding. Callers that need the same views again must keep the returned
 * instance.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.RadarDeviceView;

public final class ActivityDeviceAddTypeBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as LinearLayout because bind casts the
   * inflated top view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDeviceTips1;

  @NonNull
  public final TextView bluetooth;

  @NonNull
  public final LinearLayout bluetoothRoot;

  @NonNull
  public final TextView bluetoothTip;

  @NonNull
  public final TextView deviceLook;

  @NonNull
  public final TextView gps;

  @NonNull
  public final LinearLayout gpsRoot;

  @NonNull
  public final TextView gpsTip;

  @NonNull
  public final ConstraintLayout lookScanDevice;

  @NonNull
  public final RadarDeviceView radarDeviceType;

  /**
   * This class sets no adapter or layout manager on either RecyclerView. It only hands out the
   * views.
   */
  @NonNull
  public final RecyclerView rvDeviceCategory;

  @NonNull
  public final RecyclerView rvDeviceType;

  @NonNull
  public final LinearLayout scanDeviceType;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityDeviceAddTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addDeviceTips1, @NonNull TextView bluetooth,
      @NonNull LinearLayout bluetoothRoot, @NonNull TextView bluetoothTip,
      @NonNull TextView deviceLook, @NonNull TextView gps, @NonNull LinearLayout gpsRoot,
      @NonNull TextView gpsTip, @NonNull ConstraintLayout lookScanDevice,
      @NonNull RadarDeviceView radarDeviceType, @NonNull RecyclerView rvDeviceCategory,
      @NonNull RecyclerView rvDeviceType, @NonNull LinearLayout scanDeviceType,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.addDeviceTips1 = addDeviceTips1;
    this.bluetooth = bluetooth;
    this.bluetoothRoot = bluetoothRoot;
    this.bluetoothTip = bluetoothTip;
    this.deviceLook = deviceLook;
    this.gps = gps;
    this.gpsRoot = gpsRoot;
    this.gpsTip = gpsTip;
    this.lookScanDevice = lookScanDevice;
    this.radarDeviceType = radarDeviceType;
    this.rvDeviceCategory = rvDeviceCategory;
    this.rvDeviceType = rvDeviceType;
    this.scanDeviceType = scanDeviceType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the view is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // With fourteen lookups, the order decides the message. If add_device_tips_1 is found but
    // bluetooth is not, id is left at R.id.bluetooth and the exception names it, even if later
    // views are also absent.
    missingId: {
      id = R.id.add_device_tips_1;
      TextView addDeviceTips1 = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTips1 == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      TextView bluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.bluetooth_root;
      LinearLayout bluetoothRoot = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothRoot == null) {
        break missingId;
      }

      id = R.id.bluetooth_tip;
      TextView bluetoothTip = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTip == null) {
        break missingId;
      }

      id = R.id.device_look;
      TextView deviceLook = ViewBindings.findChildViewById(rootView, id);
      if (deviceLook == null) {
        break missingId;
      }

      id = R.id.gps;
      TextView gps = ViewBindings.findChildViewById(rootView, id);
      if (gps == null) {
        break missingId;
      }

      id = R.id.gps_root;
      LinearLayout gpsRoot = ViewBindings.findChildViewById(rootView, id);
      if (gpsRoot == null) {
        break missingId;
      }

      id = R.id.gps_tip;
      TextView gpsTip = ViewBindings.findChildViewById(rootView, id);
      if (gpsTip == null) {
        break missingId;
      }

      id = R.id.look_scan_device;
      ConstraintLayout lookScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (lookScanDevice == null) {
        break missingId;
      }

      id = R.id.radar_device_type;
      // The found view is cast to RadarDeviceView at this assignment. A view with this id of any
      // other class throws ClassCastException instead of breaking out.
      RadarDeviceView radarDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (radarDeviceType == null) {
        break missingId;
      }

      id = R.id.rv_device_category;
      RecyclerView rvDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceCategory == null) {
        break missingId;
      }

      id = R.id.rv_device_type;
      RecyclerView rvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceType == null) {
        break missingId;
      }

      id = R.id.scan_device_type;
      LinearLayout scanDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The root cast requires a LinearLayout as the
      // layout's top view.
      return new ActivityDeviceAddTypeBinding((LinearLayout) rootView, addDeviceTips1, bluetooth,
          bluetoothRoot, bluetoothTip, deviceLook, gps, gpsRoot, gpsTip, lookScanDevice,
          radarDeviceType, rvDeviceCategory, rvDeviceType, scanDeviceType, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, in the form package:id/entry, is appended to the fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
