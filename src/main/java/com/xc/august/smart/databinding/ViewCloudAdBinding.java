/*
 * Wraps an inflated view_cloud_ad layout whose root is a LinearLayout, and exposes two required
 * children, cloudAdClose and cloudAdContainer. inflate creates the layout and hands it to bind,
 * which builds the binding only if both ids are found under the root.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ViewCloudAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudAdClose;

  @NonNull
  public final LinearLayout cloudAdContainer;

  private ViewCloudAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView cloudAdClose,
      @NonNull LinearLayout cloudAdContainer) {
    this.rootView = rootView;
    this.cloudAdClose = cloudAdClose;
    this.cloudAdContainer = cloudAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cloud_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // cloud_ad_close is checked first, so if both children are missing, the exception names
      // cloud_ad_close.
      id = R.id.cloud_ad_close;
      ImageView cloudAdClose = ViewBindings.findChildViewById(rootView, id);
      if (cloudAdClose == null) {
        break missingId;
      }

      id = R.id.cloud_ad_container;
      LinearLayout cloudAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (cloudAdContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ViewCloudAdBinding((LinearLayout) rootView, cloudAdClose, cloudAdContainer);
    }
    // id still holds whichever of the two lookups failed, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
