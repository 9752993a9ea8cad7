/*
 * Binds the child_cloud_two layout to typed view fields. inflate builds the view tree and passes
 * it to bind. bind finds each required child by ID, casts the root to LinearLayout and throws a
 * NullPointerException naming the first child it cannot find. Beyond these final view references,
 * a binding holds no state.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

/**
 * Every public field points into rootView's tree, so the holder is only useful while that view
 * tree is.
 */
public final class ChildCloudTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openedService;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView renew;

  @NonNull
  public final ImageView serviceTip;

  @NonNull
  public final LinearLayout sub;

  @NonNull
  public final TextView time;

  private ChildCloudTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView end,
      @NonNull TextView name, @NonNull TextView openedService, @NonNull TextView period,
      @NonNull TextView renew, @NonNull ImageView serviceTip, @NonNull LinearLayout sub,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.end = end;
    this.name = name;
    this.openedService = openedService;
    this.period = period;
    this.renew = renew;
    this.serviceTip = serviceTip;
    this.sub = sub;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildCloudTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildCloudTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it only supplies layout params; attaching
    // happens below, and when attachToParent is true parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.child_cloud_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildCloudTwoBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's ID.
    int id;
    // Lookups run in field order and stop at the first miss, so if both end and time are absent
    // the exception names only R.id.end.
    missingId: {
      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.opened_service;
      TextView openedService = ViewBindings.findChildViewById(rootView, id);
      if (openedService == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.renew;
      TextView renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.service_tip;
      ImageView serviceTip = ViewBindings.findChildViewById(rootView, id);
      if (serviceTip == null) {
        break missingId;
      }

      id = R.id.sub;
      LinearLayout sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ChildCloudTwoBinding((LinearLayout) rootView, end, name, openedService, period,
          renew, serviceTip, sub, time);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
