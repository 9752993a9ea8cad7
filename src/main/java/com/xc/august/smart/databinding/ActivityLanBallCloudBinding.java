/*
 * Gives typed access to the nine required child views of the activity_lan_ball_cloud layout, among
 * them two ComposeView hosts, a Group and a CommonToolBar. Both inflate methods end in bind, which
 * looks up each id in a fixed order and builds the binding only when every lookup succeeds. A
 * caller therefore gets either all nine references or an exception. The references are final and
 * set once in the private constructor, so a binding keeps pointing at the views it was built from.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityLanBallCloudBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout downloadVideo;

  @NonNull
  public final LinearLayout historyFunction;

  @NonNull
  public final Group historyGroup;

  @NonNull
  public final FrameLayout recordVideo;

  @NonNull
  public final ImageView recordVideoImg;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final ComposeView videoHistory;

  @NonNull
  public final ComposeView videoHistoryOne;

  @NonNull
  public final FrameLayout videoScreenshot;

  private ActivityLanBallCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout downloadVideo, @NonNull LinearLayout historyFunction,
      @NonNull Group historyGroup, @NonNull FrameLayout recordVideo,
      @NonNull ImageView recordVideoImg, @NonNull CommonToolBar toolbar,
      @NonNull ComposeView videoHistory, @NonNull ComposeView videoHistoryOne,
      @NonNull FrameLayout videoScreenshot) {
    this.rootView = rootView;
    this.downloadVideo = downloadVideo;
    this.historyFunction = historyFunction;
    this.historyGroup = historyGroup;
    this.recordVideo = recordVideo;
    this.recordVideoImg = recordVideoImg;
    this.toolbar = toolbar;
    this.videoHistory = videoHistory;
    this.videoHistoryOne = videoHistoryOne;
    this.videoScreenshot = videoScreenshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanBallCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no container to take layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanBallCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand, so bind
    // always receives the layout's own root rather than the parent. The parent still supplies
    // layout parameters. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_lan_ball_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanBallCloudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the failed view. Lookups
    // run in the order shown, so if both toolbar and video_history are absent, toolbar is reported
    // because it is checked first.
    missingId: {
      id = R.id.download_video;
      FrameLayout downloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideo == null) {
        break missingId;
      }

      id = R.id.history_function;
      LinearLayout historyFunction = ViewBindings.findChildViewById(rootView, id);
      if (historyFunction == null) {
        break missingId;
      }

      id = R.id.history_group;
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.record_video;
      FrameLayout recordVideo = ViewBindings.findChildViewById(rootView, id);
      if (recordVideo == null) {
        break missingId;
      }

      id = R.id.record_video_img;
      ImageView recordVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_history;
      ComposeView videoHistory = ViewBindings.findChildViewById(rootView, id);
      if (videoHistory == null) {
        break missingId;
      }

      id = R.id.video_history_one;
      ComposeView videoHistoryOne = ViewBindings.findChildViewById(rootView, id);
      if (videoHistoryOne == null) {
        break missingId;
      }

      id = R.id.video_screenshot;
      FrameLayout videoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshot == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the cast throws ClassCastException if
      // the bound root is not a ConstraintLayout.
      return new ActivityLanBallCloudBinding((ConstraintLayout) rootView, downloadVideo,
          historyFunction, historyGroup, recordVideo, recordVideoImg, toolbar, videoHistory,
          videoHistoryOne, videoScreenshot);
    }
    // Turns the int id into its full resource name of the form package:id/entry, so a missing
    // record_video yields a message ending in :id/record_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
