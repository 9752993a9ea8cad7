/*
 * Binds the traffic-rules device screen, a LinearLayout root with a RecyclerView and a toolbar, to
 * typed final fields. Callers use inflate, which creates the layout and calls bind, or call bind
 * directly on an inflated root. bind returns a binding only when both children are found beneath
 * the root; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityTrafficRulesDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRuleDevice;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private; bind calls it only with two non-null views found beneath the root.
   */
  private ActivityTrafficRulesDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRuleDevice, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.rvRuleDevice = rvRuleDevice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficRulesDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficRulesDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root for bind; passing a parent still lets the
    // root's layout_ attributes become LayoutParams.
    View root = inflater.inflate(R.layout.activity_traffic_rules_device, parent, false);
    // When attachToParent is true, parent has to be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficRulesDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in order, rv_rule_device and then toolbar, so if both are missing the
    // message names rv_rule_device.
    missingId: {
      id = R.id.rv_rule_device;
      RecyclerView rvRuleDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvRuleDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root passed to bind is not a LinearLayout, this cast throws ClassCastException.
      return new ActivityTrafficRulesDeviceBinding((LinearLayout) rootView, rvRuleDevice, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
