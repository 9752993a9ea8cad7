/*
 * Binds the activity_motion_zone layout to final references for its root ConstraintLayout, three
 * ImageViews and a MotionRecycleView. The inflate methods produce a view and hand it to bind,
 * which looks up the four children in order and throws if any is absent. As a result, no binding
 * ever exists with a missing view.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.MotionRecycleView;

public final class ActivityMotionZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView motionAdd;

  @NonNull
  public final ImageView motionCover;

  @NonNull
  public final MotionRecycleView rvMotion;

  private ActivityMotionZoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView motionAdd, @NonNull ImageView motionCover,
      @NonNull MotionRecycleView rvMotion) {
    this.rootView = rootView;
    this.back = back;
    this.motionAdd = motionAdd;
    this.motionCover = motionCover;
    this.rvMotion = rvMotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached in every case; attaching happens only in the next step,
    // and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionZoneBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.motion_add;
      ImageView motionAdd = ViewBindings.findChildViewById(rootView, id);
      if (motionAdd == null) {
        break missingId;
      }

      id = R.id.motion_cover;
      ImageView motionCover = ViewBindings.findChildViewById(rootView, id);
      if (motionCover == null) {
        break missingId;
      }

      id = R.id.rv_motion;
      MotionRecycleView rvMotion = ViewBindings.findChildViewById(rootView, id);
      if (rvMotion == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; if bind is given another
      // root type, it throws ClassCastException here.
      return new ActivityMotionZoneBinding((ConstraintLayout) rootView, back, motionAdd,
          motionCover, rvMotion);
    }
    // id is the ID of the lookup that broke out: if back exists but motion_add does not, id is
    // R.id.motion_add and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
