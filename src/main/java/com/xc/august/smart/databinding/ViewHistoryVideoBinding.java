/*
 * Wraps the layout resource view_history_video in one immutable holder of its views. Both inflate
 * overloads build the view tree and hand its root to bind, which looks up nineteen required
 * children by resource ID and passes them, with the root, to the private constructor. Callers then
 * reach each widget through a final public field and the root through getRoot. The root must be a
 * ConstraintLayout, because bind casts it without a check for both rootView and
 * historyVideoController. Any absent child stops binding with a NullPointerException that names
 * that child's ID.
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
 * Instances come only from bind, since the constructor is private; every field is set once there
 * and never reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class ViewHistoryVideoBinding implements ViewBinding {
  /**
   * Same object as historyVideoController, because bind passes the root for both; kept private and
   * handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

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
   * Not found by a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return one reference.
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
  public final TextView startTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView videoPlayBottom;

  @NonNull
  public final XCHistoryVideoController videoPlayer;

  @NonNull
  public final ImageView videoRecordFullImg;

  @NonNull
  public final MuteView voice;

  /**
   * Stores the references exactly as bind passes them and checks none of them, relying on bind
   * having already rejected any missing view.
   */
  private ViewHistoryVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView fullScreen, @NonNull LinearLayout historyBottom,
      @NonNull FrameLayout historyDownloadVideo, @NonNull LinearLayout historyFunction,
      @NonNull FrameLayout historyRecordVideo, @NonNull TextView historySmallTitle,
      @NonNull ConstraintLayout historyToolbar, @NonNull RelativeLayout historyVideoBack,
      @NonNull ConstraintLayout historyVideoController, @NonNull FrameLayout historyVideoScreenshot,
      @NonNull ImageView ivBack, @NonNull RecordTimeView recordMp4, @NonNull IndicatorSeekBar seekBar,
      @NonNull TextView startTime, @NonNull TextView tvTitle, @NonNull ImageView videoPlayBottom,
      @NonNull XCHistoryVideoController videoPlayer, @NonNull ImageView videoRecordFullImg,
      @NonNull MuteView voice) {
    this.rootView = rootView;
    this.endTime = endTime;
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
    this.startTime = startTime;
    this.tvTitle = tvTitle;
    this.videoPlayBottom = videoPlayBottom;
    this.videoPlayer = videoPlayer;
    this.videoRecordFullImg = videoRecordFullImg;
    this.voice = voice;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which holds because bind cast the
   * root to that type before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind can cast and search it; a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_history_video, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards keeps the returned root correct; attachToParent set to true
      // needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // The block is left early only by break, so reaching its end means a lookup returned null, and
    // id still holds that lookup's resource ID for the error below. The fixed order decides which
    // view is reported when several are absent: if end_time and voice are both missing, the
    // message names end_time.
    missingId: {
      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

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

      // Taken from the root itself rather than searched for, so it can never be missing; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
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

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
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

      id = R.id.video_record_full_img;
      ImageView videoRecordFullImg = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordFullImg == null) {
        break missingId;
      }

      id = R.id.voice;
      MuteView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the root is cast again for
      // rootView, giving the same reference as historyVideoController.
      return new ViewHistoryVideoBinding((ConstraintLayout) rootView, endTime, fullScreen,
          historyBottom, historyDownloadVideo, historyFunction, historyRecordVideo,
          historySmallTitle, historyToolbar, historyVideoBack, historyVideoController,
          historyVideoScreenshot, ivBack, recordMp4, seekBar, startTime, tvTitle, videoPlayBottom,
          videoPlayer, videoRecordFullImg, voice);
    }
    // getResourceName yields the package:type/entry form, so a missing seek_bar produces a message
    // ending in id/seek_bar, after the resource package name and a colon.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a resource exception, so code
    // that catches binding failures has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
