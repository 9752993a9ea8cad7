/*
 * Binds the history-video layout R.layout.activity_history_video to twelve typed views under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind, and
 * callers with an existing tree use bind directly. bind looks up each view by ID in a fixed order
 * and constructs the binding only when all twelve are present. Otherwise it throws a
 * NullPointerException naming the first ID that was not found. The instance holds only final
 * references and never queries the tree again.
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

public final class ActivityHistoryVideoBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, where it is typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null in any constructed binding, because bind throws on the first
   * missing view.
   */
  @NonNull
  public final FrameLayout changeCamera;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final FrameLayout downloadVideo;

  @NonNull
  public final LinearLayout historyFunction;

  /**
   * A ConstraintLayout Group helper. It is looked up by ID like any other child and is just as
   * required.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final FrameLayout recordVideo;

  @NonNull
  public final ImageView recordVideoImg;

  @NonNull
  public final FrameLayout sdAdBannerContainer;

  @NonNull
  public final FrameLayout splitScreen;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final HistoryVideoView videoHistory;

  @NonNull
  public final FrameLayout videoScreenshot;

  /**
   * Only bind calls this constructor, passing the children in lookup order.
   */
  private ActivityHistoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout changeCamera, @NonNull FrameLayout delete,
      @NonNull FrameLayout downloadVideo, @NonNull LinearLayout historyFunction,
      @NonNull Group historyGroup, @NonNull FrameLayout recordVideo,
      @NonNull ImageView recordVideoImg, @NonNull FrameLayout sdAdBannerContainer,
      @NonNull FrameLayout splitScreen, @NonNull CommonToolBar toolbar,
      @NonNull HistoryVideoView videoHistory, @NonNull FrameLayout videoScreenshot) {
    this.rootView = rootView;
    this.changeCamera = changeCamera;
    this.delete = delete;
    this.downloadVideo = downloadVideo;
    this.historyFunction = historyFunction;
    this.historyGroup = historyGroup;
    this.recordVideo = recordVideo;
    this.recordVideoImg = recordVideoImg;
    this.sdAdBannerContainer = sdAdBannerContainer;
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

  /**
   * Inflates with no parent and leaves the root detached, so it gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind expects. The
    // parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.activity_history_video, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block, skipping the return, with id left at the ID that
    // failed.
    missingId: {
      id = R.id.change_camera;
      // Searches the descendants of rootView and returns null when no view has the ID.
      FrameLayout changeCamera = ViewBindings.findChildViewById(rootView, id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.sd_ad_banner_container;
      FrameLayout sdAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdAdBannerContainer == null) {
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

      // The root must be a ConstraintLayout. The cast runs only after all lookups succeed, so a
      // wrong root type throws ClassCastException, not the missing-ID error.
      return new ActivityHistoryVideoBinding((ConstraintLayout) rootView, changeCamera, delete,
          downloadVideo, historyFunction, historyGroup, recordVideo, recordVideoImg,
          sdAdBannerContainer, splitScreen, toolbar, videoHistory, videoScreenshot);
    }
    // For example, if delete and video_screenshot are both missing, delete is looked up earlier
    // and is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
