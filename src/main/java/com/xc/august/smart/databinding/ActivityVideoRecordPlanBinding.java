/*
 * Binds the video-record-plan layout: two LinearLayouts each with a CheckBox, an ImageView, a
 * SwitchFrameLayout, a RecyclerView and the toolbar. inflate builds the layout and passes its root
 * to bind. bind looks up all eight views by id in a fixed order and constructs the binding only
 * when each one is found. A missing view stops the lookups, and bind throws a NullPointerException
 * carrying that view's resource name. getRoot returns the LinearLayout root.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ActivityVideoRecordPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout continuousVideo;

  @NonNull
  public final CheckBox continuousVideoCk;

  @NonNull
  public final LinearLayout eventVideo;

  @NonNull
  public final CheckBox eventVideoCk;

  @NonNull
  public final ImageView planAddTime;

  @NonNull
  public final SwitchFrameLayout planUse;

  /**
   * The RecyclerView is bound as it is; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvVideoPlan;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private constructor, fed only by bind once every lookup has returned a view.
   */
  private ActivityVideoRecordPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout continuousVideo, @NonNull CheckBox continuousVideoCk,
      @NonNull LinearLayout eventVideo, @NonNull CheckBox eventVideoCk,
      @NonNull ImageView planAddTime, @NonNull SwitchFrameLayout planUse,
      @NonNull RecyclerView rvVideoPlan, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.continuousVideo = continuousVideo;
    this.continuousVideoCk = continuousVideoCk;
    this.eventVideo = eventVideo;
    this.eventVideoCk = eventVideoCk;
    this.planAddTime = planAddTime;
    this.planUse = planUse;
    this.rvVideoPlan = rvVideoPlan;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_video_record_plan, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordPlanBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it names the view that was absent.
    int id;
    // Each null result breaks to the throw below and skips the remaining lookups, so only the
    // first missing view in order is reported. For example, if event_video and plan_use are both
    // absent, the message names event_video.
    missingId: {
      id = R.id.continuous_video;
      LinearLayout continuousVideo = ViewBindings.findChildViewById(rootView, id);
      if (continuousVideo == null) {
        break missingId;
      }

      id = R.id.continuous_video_ck;
      CheckBox continuousVideoCk = ViewBindings.findChildViewById(rootView, id);
      if (continuousVideoCk == null) {
        break missingId;
      }

      id = R.id.event_video;
      LinearLayout eventVideo = ViewBindings.findChildViewById(rootView, id);
      if (eventVideo == null) {
        break missingId;
      }

      id = R.id.event_video_ck;
      CheckBox eventVideoCk = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoCk == null) {
        break missingId;
      }

      id = R.id.plan_add_time;
      ImageView planAddTime = ViewBindings.findChildViewById(rootView, id);
      if (planAddTime == null) {
        break missingId;
      }

      id = R.id.plan_use;
      SwitchFrameLayout planUse = ViewBindings.findChildViewById(rootView, id);
      if (planUse == null) {
        break missingId;
      }

      id = R.id.rv_video_plan;
      RecyclerView rvVideoPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoPlan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; otherwise ClassCastException
      // is thrown.
      return new ActivityVideoRecordPlanBinding((LinearLayout) rootView, continuousVideo,
          continuousVideoCk, eventVideo, eventVideoCk, planAddTime, planUse, rvVideoPlan, toolbar);
    }
    // Only the failure path resolves the numeric id to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
