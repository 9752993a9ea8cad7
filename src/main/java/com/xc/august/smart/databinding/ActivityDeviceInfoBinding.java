/*
 * Holds typed references to views of the activity_device_info layout, so callers reach them as
 * fields instead of looking them up by id. Both inflate methods build the view tree and pass its
 * root to bind. bind finds each of sixteen child views by id and creates the binding only if all
 * of them are present. If any view is absent, bind throws an exception naming the first missing
 * id, so a binding that exists has no null fields.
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

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the given root to
   * LinearLayout, so a layout with a different top view type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView compileVersion;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceManufacturer;

  @NonNull
  public final TextView deviceOwner;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View firmwarePoint;

  @NonNull
  public final LinearLayout firmwareUpdate;

  @NonNull
  public final TextView firmwareVersion;

  @NonNull
  public final TextView hardwareVersion;

  @NonNull
  public final View hardwareVersionDivider;

  @NonNull
  public final LinearLayout hardwareVersionRoot;

  @NonNull
  public final TextView iccid;

  @NonNull
  public final TextView imei;

  @NonNull
  public final TextView imsi;

  @NonNull
  public final LinearLayout otherInfo;

  @NonNull
  public final TextView productModel;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private so instances come only from bind, which passes this constructor only views it has
   * already checked for null.
   */
  private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView compileVersion, @NonNull TextView deviceId,
      @NonNull TextView deviceManufacturer, @NonNull TextView deviceOwner,
      @NonNull View firmwarePoint, @NonNull LinearLayout firmwareUpdate,
      @NonNull TextView firmwareVersion, @NonNull TextView hardwareVersion,
      @NonNull View hardwareVersionDivider, @NonNull LinearLayout hardwareVersionRoot,
      @NonNull TextView iccid, @NonNull TextView imei, @NonNull TextView imsi,
      @NonNull LinearLayout otherInfo, @NonNull TextView productModel,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.compileVersion = compileVersion;
    this.deviceId = deviceId;
    this.deviceManufacturer = deviceManufacturer;
    this.deviceOwner = deviceOwner;
    this.firmwarePoint = firmwarePoint;
    this.firmwareUpdate = firmwareUpdate;
    this.firmwareVersion = firmwareVersion;
    this.hardwareVersion = hardwareVersion;
    this.hardwareVersionDivider = hardwareVersionDivider;
    this.hardwareVersionRoot = hardwareVersionRoot;
    this.iccid = iccid;
    this.imei = imei;
    this.imsi = imsi;
    this.otherInfo = otherInfo;
    this.productModel = productModel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root view gets no layout params from a parent until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root rather than the parent; when
    // attachToParent is true the root is added by hand afterwards, so bind still receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return inside
    // runs only when every lookup has succeeded.
    missingId: {
      // The lookups run in this fixed order, so if several views are missing, the error reports
      // the first one in this sequence.
      id = R.id.compile_version;
      TextView compileVersion = ViewBindings.findChildViewById(rootView, id);
      if (compileVersion == null) {
        break missingId;
      }

      id = R.id.device_id;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.device_manufacturer;
      TextView deviceManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (deviceManufacturer == null) {
        break missingId;
      }

      id = R.id.device_owner;
      TextView deviceOwner = ViewBindings.findChildViewById(rootView, id);
      if (deviceOwner == null) {
        break missingId;
      }

      id = R.id.firmware_point;
      View firmwarePoint = ViewBindings.findChildViewById(rootView, id);
      if (firmwarePoint == null) {
        break missingId;
      }

      id = R.id.firmware_update;
      LinearLayout firmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdate == null) {
        break missingId;
      }

      id = R.id.firmware_version;
      TextView firmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersion == null) {
        break missingId;
      }

      id = R.id.hardware_version;
      TextView hardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersion == null) {
        break missingId;
      }

      id = R.id.hardware_version_divider;
      View hardwareVersionDivider = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionDivider == null) {
        break missingId;
      }

      id = R.id.hardware_version_root;
      LinearLayout hardwareVersionRoot = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionRoot == null) {
        break missingId;
      }

      id = R.id.iccid;
      TextView iccid = ViewBindings.findChildViewById(rootView, id);
      if (iccid == null) {
        break missingId;
      }

      id = R.id.imei;
      TextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.imsi;
      TextView imsi = ViewBindings.findChildViewById(rootView, id);
      if (imsi == null) {
        break missingId;
      }

      id = R.id.other_info;
      LinearLayout otherInfo = ViewBindings.findChildViewById(rootView, id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.product_model;
      TextView productModel = ViewBindings.findChildViewById(rootView, id);
      if (productModel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All sixteen lookups succeeded at this point, so every field of the new binding is
      // non-null.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, compileVersion, deviceId,
          deviceManufacturer, deviceOwner, firmwarePoint, firmwareUpdate, firmwareVersion,
          hardwareVersion, hardwareVersionDivider, hardwareVersionRoot, iccid, imei, imsi,
          otherInfo, productModel, toolbar);
    }
    // Turns the numeric id into its full resource name for the message; an id with no matching
    // resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means callers never receive a binding that is only
    // partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
