/*
 * Gives typed access to five child views of the activity_door_bell_call layout, whose root must be
 * a ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds the five
 * views below the root in a fixed order and either returns a binding with all of them set or
 * throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.XCVideoPlayer;

public final class ActivityDoorBellCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout answer;

  @NonNull
  public final LinearLayout answerVideo;

  @NonNull
  public final LinearLayout hangUp;

  @NonNull
  public final TextView intelligentDoorBell;

  @NonNull
  public final XCVideoPlayer videoPlayer;

  private ActivityDoorBellCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout answer, @NonNull LinearLayout answerVideo, @NonNull LinearLayout hangUp,
      @NonNull TextView intelligentDoorBell, @NonNull XCVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerVideo = answerVideo;
    this.hangUp = hangUp;
    this.intelligentDoorBell = intelligentDoorBell;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorBellCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorBellCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; with attachToParent true it must be non-null, since
    // the root is added to it in the next step.
    View root = inflater.inflate(R.layout.activity_door_bell_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorBellCallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in id.
    int id;
    // Lookup order decides the report: if both answer and hang_up are absent, the block is left at
    // answer and only that name appears in the message.
    missingId: {
      id = R.id.answer;
      LinearLayout answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_video;
      LinearLayout answerVideo = ViewBindings.findChildViewById(rootView, id);
      if (answerVideo == null) {
        break missingId;
      }

      id = R.id.hang_up;
      LinearLayout hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.intelligent_door_bell;
      TextView intelligentDoorBell = ViewBindings.findChildViewById(rootView, id);
      if (intelligentDoorBell == null) {
        break missingId;
      }

      // The id is looked up only below this root, so the same video_player id used by the door
      // bell layout does not clash.
      id = R.id.video_player;
      XCVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws a
      // ClassCastException here.
      return new ActivityDoorBellCallBinding((ConstraintLayout) rootView, answer, answerVideo,
          hangUp, intelligentDoorBell, videoPlayer);
    }
    // Reached only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
