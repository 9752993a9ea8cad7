/*
 * Binds the cloud video order layout: a toolbar, a device image inside a FrameLayout, and a
 * RecyclerView list. The inflate methods create the view tree and delegate to bind. bind looks up
 * the four children in order and stops at the first missing one with a NullPointerException naming
 * its id. When all four are found, it wraps them and the LinearLayout root in an instance whose
 * public fields are non-null.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityCloudVideoOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudDeviceImg;

  @NonNull
  public final FrameLayout cloudParent;

  /**
   * The RecyclerView is only located here. It shows nothing until an adapter and layout manager
   * are set on it elsewhere.
   */
  @NonNull
  public final RecyclerView rvBugTime;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so instances are created only by bind after each view has passed its null check.
   */
  private ActivityCloudVideoOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudDeviceImg, @NonNull FrameLayout cloudParent,
      @NonNull RecyclerView rvBugTime, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.cloudDeviceImg = cloudDeviceImg;
    this.cloudParent = cloudParent;
    this.rvBugTime = rvBugTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudVideoOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until the caller places the
    // view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudVideoOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false, and the flag below handles attaching. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_cloud_video_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudVideoOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so after a break, id is the first absent view in the order
    // cloud_device_img, cloud_parent, rv_bug_time, toolbar.
    missingId: {
      id = R.id.cloud_device_img;
      ImageView cloudDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudDeviceImg == null) {
        break missingId;
      }

      id = R.id.cloud_parent;
      FrameLayout cloudParent = ViewBindings.findChildViewById(rootView, id);
      if (cloudParent == null) {
        break missingId;
      }

      id = R.id.rv_bug_time;
      RecyclerView rvBugTime = ViewBindings.findChildViewById(rootView, id);
      if (rvBugTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout.
      return new ActivityCloudVideoOrderBinding((LinearLayout) rootView, cloudDeviceImg,
          cloudParent, rvBugTime, toolbar);
    }
    // getResourceName produces a package-qualified name, such as package:id/rv_bug_time, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
