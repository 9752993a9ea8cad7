/*
 * Binds the cloud history-video layout: a toolbar, a HistoryVideoView, a row of action buttons and
 * an ad banner holder. Both inflate methods create the view tree and route it into bind. bind
 * resolves eleven required views one after another; the first missing one aborts with a
 * NullPointerException carrying its resource name. Only when all eleven are found does the private
 * constructor store them, together with the root, in public final fields. Because of this, callers
 * can use the fields without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.HistoryVideoView;

public final class ActivityCloudHistoryVideoBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot as its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adBannerContainer;

  @NonNull
  public final FrameLayout changeCamera;

  @NonNull
  public final FrameLayout downloadVideo;

  @NonNull
  public final LinearLayout historyFunction;

  /**
   * A ConstraintLayout Group has no visual content of its own. It changes the visibility of the
   * views it references, so hiding it hides those views together.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final FrameLayout recordVideo;

  @NonNull
  public final ImageView recordVideoImg;

  @NonNull
  public final FrameLayout splitScreen;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Typed as the custom HistoryVideoView, so bind's lookup succeeds only if the layout entry with
   * this id is that class or a subclass; otherwise the assignment fails with a ClassCastException.
   */
  @NonNull
  public final HistoryVideoView videoHistory;

  @NonNull
  public final FrameLayout videoScreenshot;

  /**
   * Callers cannot reach this constructor; bind is its only caller and supplies views it has
   * already confirmed are present.
   */
  private ActivityCloudHistoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adBannerContainer, @NonNull FrameLayout changeCamera,
      @NonNull FrameLayout downloadVideo, @NonNull LinearLayout historyFunction,
      @NonNull Group historyGroup, @NonNull FrameLayout recordVideo,
      @NonNull ImageView recordVideoImg, @NonNull FrameLayout splitScreen,
      @NonNull CommonToolBar toolbar, @NonNull HistoryVideoView videoHistory,
      @NonNull FrameLayout videoScreenshot) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.changeCamera = changeCamera;
    this.downloadVideo = downloadVideo;
    this.historyFunction = historyFunction;
    this.historyGroup = historyGroup;
    this.recordVideo = recordVideo;
    this.recordVideoImg = recordVideoImg;
    this.splitScreen = splitScreen;
    this.toolbar = toolbar;
    this.videoHistory = videoHistory;
    this.videoScreenshot = videoScreenshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. The root's layout params come from wherever the caller later
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that inflation never attaches; attaching is decided
    // by attachToParent just below. Calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_cloud_history_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudHistoryVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it. id is
    // assigned before every lookup, so it always holds the id that just failed.
    missingId: {
      id = R.id.ad_banner_container;
      FrameLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.change_camera;
      FrameLayout changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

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

      // The Group is looked up like any other view. If the layout lacks it, binding fails even
      // though a Group draws nothing.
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

      id = R.id.split_screen;
      FrameLayout splitScreen = ViewBindings.findChildViewById(rootView, id);
      if (splitScreen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_history;
      HistoryVideoView videoHistory = ViewBindings.findChildViewById(rootView, id);
      if (videoHistory == null) {
        break missingId;
      }

      id = R.id.video_screenshot;
      FrameLayout videoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshot == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top element is another type would
      // throw ClassCastException here rather than the missing-view error.
      return new ActivityCloudHistoryVideoBinding((ConstraintLayout) rootView, adBannerContainer,
          changeCamera, downloadVideo, historyFunction, historyGroup, recordVideo, recordVideoImg,
          splitScreen, toolbar, videoHistory, videoScreenshot);
    }
    // Reached only by a break. getResourceName yields a package-qualified name such as
    // package:id/split_screen, which is joined onto the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
