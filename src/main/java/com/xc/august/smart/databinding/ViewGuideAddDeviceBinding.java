/*
 * Wraps the view_guide_add_device layout, whose root is a LinearLayout with no named children
 * exposed, so the binding holds only that root.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

public final class ViewGuideAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewGuideAddDeviceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_guide_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups that could fail, the only checks are that rootView is non-null and that
   * the cast to LinearLayout succeeds.
   */
  @NonNull
  public static ViewGuideAddDeviceBinding bind(@NonNull View rootView) {
    // Without child lookups, no missing-id exception could report a null root, so this explicit
    // check is the only thing that rejects a null rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewGuideAddDeviceBinding((LinearLayout) rootView);
  }
}
