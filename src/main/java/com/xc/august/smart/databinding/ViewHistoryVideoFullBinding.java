/*
 * Binds the layout resource view_history_video_full to a holder of final view fields. The inflate
 * overloads create the tree and pass its root to bind, and bind runs sixteen ID lookups before
 * handing the results to the private constructor. Unlike ViewHistoryVideoBinding, this holder has
 * no endTime, startTime or videoRecordFullImg fields, so those IDs are never looked up here. The
 * root must be a ConstraintLayout, since it serves as both rootView and historyVideoController. A
 * missing child ends binding with a NullPointerException that carries its resource name.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorSeekBar;
import com.xc.august.smart.R;
import com.xc.august.smart.widge.MuteView;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.XCHistoryVideoController;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and each reference is
 * fixed for the instance's lifetime.
 */
public final class ViewHistoryVideoFullBinding implements ViewBinding {
  /**
   * Holds the same reference as historyVideoController; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final LinearLayout historyBottom;

  @NonNull
  public final FrameLayout historyDownloadVideo;

  @NonNull
  public final LinearLayout historyFunction;

  @NonNull
  public final FrameLayout historyRecordVideo;

  @NonNull
  public final TextView historySmallTitle;

  @NonNull
  public final ConstraintLayout historyToolbar;

  @NonNull
  public final RelativeLayout historyVideoBack;

  /**
   * Filled with the root view itself, not with a descendant found by ID.
   */
  @NonNull
  public final ConstraintLayout historyVideoController;

  @NonNull
  public final FrameLayout historyVideoScreenshot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecordTimeView recordMp4;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView videoPlayBottom;

  @NonNull
  public final XCHistoryVideoController videoPlayer;

  @NonNull
  public final MuteView voice;

  /**
   * Assigns the seventeen view references with no checks of its own; bind guarantees that none of
   * them is null.
   */
  private ViewHistoryVideoFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fullScreen, @NonNull LinearLayout historyBottom,
      @NonNull FrameLayout historyDownloadVideo, @NonNull LinearLayout historyFunction,
      @NonNull FrameLayout historyRecordVideo, @NonNull TextView historySmallTitle,
      @NonNull ConstraintLayout historyToolbar, @NonNull RelativeLayout historyVideoBack,
      @NonNull ConstraintLayout historyVideoController, @NonNull FrameLayout historyVideoScreenshot,
      @NonNull ImageView ivBack, @NonNull RecordTimeView recordMp4, @NonNull IndicatorSeekBar seekBar,
      @NonNull TextView tvTitle, @NonNull ImageView videoPlayBottom,
      @NonNull XCHistoryVideoController videoPlayer, @NonNull MuteView voice) {
    this.rootView = rootView;
    this.fullScreen = fullScreen;
    this.historyBottom = historyBottom;
    this.historyDownloadVideo = historyDownloadVideo;
    this.historyFunction = historyFunction;
    this.historyRecordVideo = historyRecordVideo;
    this.historySmallTitle = historySmallTitle;
    this.historyToolbar = historyToolbar;
    this.historyVideoBack = historyVideoBack;
    this.historyVideoController = historyVideoController;
    this.historyVideoScreenshot = historyVideoScreenshot;
    this.ivBack = ivBack;
    this.recordMp4 = recordMp4;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
    this.videoPlayBottom = videoPlayBottom;
    this.videoPlayer = videoPlayer;
    this.voice = voice;
  }

  /**
   * The root is returned as ConstraintLayout, which bind already enforced with its cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is created without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs; the parent, when
    // given, still shapes its layout parameters.
    View root = inflater.inflate(R.layout.view_history_video_full, parent, false);
    if (attachToParent) {
      // Manual attachment happens only after inflation, and with attachToParent true the parent
      // must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryVideoFullBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // id is updated before each lookup and keeps its value on break, so the code after the block
    // can name exactly the view that failed. With history_bottom and tv_title both absent, the
    // error reports history_bottom, as it is checked first.
    missingId: {
      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.history_bottom;
      LinearLayout historyBottom = ViewBindings.findChildViewById(rootView, id);
      if (historyBottom == null) {
        break missingId;
      }

      id = R.id.history_download_video;
      FrameLayout historyDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (historyDownloadVideo == null) {
        break missingId;
      }

      id = R.id.history_function;
      LinearLayout historyFunction = ViewBindings.findChildViewById(rootView, id);
      if (historyFunction == null) {
        break missingId;
      }

      id = R.id.history_record_video;
      FrameLayout historyRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordVideo == null) {
        break missingId;
      }

      id = R.id.history_small_title;
      TextView historySmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (historySmallTitle == null) {
        break missingId;
      }

      id = R.id.history_toolbar;
      ConstraintLayout historyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbar == null) {
        break missingId;
      }

      id = R.id.history_video_back;
      RelativeLayout historyVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (historyVideoBack == null) {
        break missingId;
      }

      // Cannot fail the way the lookups can, but the cast throws ClassCastException when the root
      // is some other view type.
      ConstraintLayout historyVideoController = (ConstraintLayout) rootView;

      id = R.id.history_video_screenshot;
      FrameLayout historyVideoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (historyVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.record_mp4;
      RecordTimeView recordMp4 = ViewBindings.findChildViewById(rootView, id);
      if (recordMp4 == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_play_bottom;
      ImageView videoPlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBottom == null) {
        break missingId;
      }

      id = R.id.video_player;
      XCHistoryVideoController videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.voice;
      MuteView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Only reached after all sixteen lookups succeed; rootView and historyVideoController
      // receive the same root object.
      return new ViewHistoryVideoFullBinding((ConstraintLayout) rootView, fullScreen, historyBottom,
          historyDownloadVideo, historyFunction, historyRecordVideo, historySmallTitle,
          historyToolbar, historyVideoBack, historyVideoController, historyVideoScreenshot, ivBack,
          recordMp4, seekBar, tvTitle, videoPlayBottom, videoPlayer, voice);
    }
    // Converts the numeric ID into its package:id/entry name, so the message shows a readable name
    // such as id/voice instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a catch for binding failures must name that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
