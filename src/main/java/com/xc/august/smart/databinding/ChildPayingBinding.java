/*
 * Binds the child_paying layout: a LinearLayout root holding four text views (payWayName,
 * serviceName, serviceTime, topUp) and the serviceThree LinearLayout. inflate turns the layout
 * into a view tree and hands it to bind. bind resolves the five children by ID one after another
 * and builds the holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing ID.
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

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once a
 * holder exists.
 */
public final class ChildPayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payWayName;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final LinearLayout serviceThree;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView topUp;

  private ChildPayingBinding(@NonNull LinearLayout rootView, @NonNull TextView payWayName,
      @NonNull TextView serviceName, @NonNull LinearLayout serviceThree,
      @NonNull TextView serviceTime, @NonNull TextView topUp) {
    this.rootView = rootView;
    this.payWayName = payWayName;
    this.serviceName = serviceName;
    this.serviceThree = serviceThree;
    this.serviceTime = serviceTime;
    this.topUp = topUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildPayingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached with no layout params, so the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildPayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.child_paying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildPayingBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's ID.
    int id;
    // Five lookups run in field order; the first null ends the block, so later children are never
    // checked.
    missingId: {
      id = R.id.pay_way_name;
      TextView payWayName = ViewBindings.findChildViewById(rootView, id);
      if (payWayName == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_three;
      LinearLayout serviceThree = ViewBindings.findChildViewById(rootView, id);
      if (serviceThree == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.top_up;
      TextView topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      return new ChildPayingBinding((LinearLayout) rootView, payWayName, serviceName, serviceThree,
          serviceTime, topUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
