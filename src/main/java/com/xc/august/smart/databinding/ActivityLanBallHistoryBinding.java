/*
 * Gives typed access to the nineteen required child views of the activity_lan_ball_history layout.
 * These cover a date label, a TimeRulerView inside its container, two ComposeView hosts, and
 * several image views each paired with an outer LinearLayout. Both inflate methods hand the
 * inflated root to bind, which checks the ids one by one in a fixed order and constructs the
 * binding only once all nineteen are found. Any absent id stops binding at that point with a
 * NullPointerException that names it, so no partly filled binding is returned.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.MuteView2;
import com.xc.august.smart.widge.TimeRulerView;

/**
 * Every public field is final and non-null once construction finishes, so callers can use any of
 * them without null checks.
 */
public final class ActivityLanBallHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final Group historyGroup;

  @NonNull
  public final LinearLayout rulerContainer;

  @NonNull
  public final TimeRulerView timeRuler;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * The image and its outer LinearLayout have distinct ids, and bind requires both; removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView videoAlbum;

  @NonNull
  public final LinearLayout videoAlbumOuter;

  @NonNull
  public final LinearLayout videoFunction;

  @NonNull
  public final ComposeView videoHistory;

  @NonNull
  public final ComposeView videoHistoryOne;

  @NonNull
  public final LinearLayout videoPlay;

  @NonNull
  public final ImageView videoPlayImg;

  @NonNull
  public final ImageView videoRecord;

  @NonNull
  public final LinearLayout videoRecordOuter;

  @NonNull
  public final ImageView videoScreenshot;

  @NonNull
  public final LinearLayout videoScreenshotOuter;

  @NonNull
  public final MuteView2 videoVoice;

  @NonNull
  public final LinearLayout videoVoiceOuter;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityLanBallHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout dateContainer, @NonNull Group historyGroup,
      @NonNull LinearLayout rulerContainer, @NonNull TimeRulerView timeRuler,
      @NonNull CommonToolBar toolbar, @NonNull ImageView videoAlbum,
      @NonNull LinearLayout videoAlbumOuter, @NonNull LinearLayout videoFunction,
      @NonNull ComposeView videoHistory, @NonNull ComposeView videoHistoryOne,
      @NonNull LinearLayout videoPlay, @NonNull ImageView videoPlayImg,
      @NonNull ImageView videoRecord, @NonNull LinearLayout videoRecordOuter,
      @NonNull ImageView videoScreenshot, @NonNull LinearLayout videoScreenshotOuter,
      @NonNull MuteView2 videoVoice, @NonNull LinearLayout videoVoiceOuter) {
    this.rootView = rootView;
    this.date = date;
    this.dateContainer = dateContainer;
    this.historyGroup = historyGroup;
    this.rulerContainer = rulerContainer;
    this.timeRuler = timeRuler;
    this.toolbar = toolbar;
    this.videoAlbum = videoAlbum;
    this.videoAlbumOuter = videoAlbumOuter;
    this.videoFunction = videoFunction;
    this.videoHistory = videoHistory;
    this.videoHistoryOne = videoHistoryOne;
    this.videoPlay = videoPlay;
    this.videoPlayImg = videoPlayImg;
    this.videoRecord = videoRecord;
    this.videoRecordOuter = videoRecordOuter;
    this.videoScreenshot = videoScreenshot;
    this.videoScreenshotOuter = videoScreenshotOuter;
    this.videoVoice = videoVoice;
    this.videoVoiceOuter = videoVoiceOuter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanBallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanBallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root is this layout's own view. Attaching
    // happens afterwards through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_lan_ball_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanBallHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and id is reassigned before each one. If time_ruler is
    // absent, the checks for date, date_container, history_group and ruler_container pass first,
    // and the break leaves id set to R.id.time_ruler.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.history_group;
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.ruler_container;
      LinearLayout rulerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulerContainer == null) {
        break missingId;
      }

      id = R.id.time_ruler;
      TimeRulerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_album;
      ImageView videoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbum == null) {
        break missingId;
      }

      id = R.id.video_album_outer;
      LinearLayout videoAlbumOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbumOuter == null) {
        break missingId;
      }

      id = R.id.video_function;
      LinearLayout videoFunction = ViewBindings.findChildViewById(rootView, id);
      if (videoFunction == null) {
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

      id = R.id.video_play;
      LinearLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_play_img;
      ImageView videoPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImg == null) {
        break missingId;
      }

      id = R.id.video_record;
      ImageView videoRecord = ViewBindings.findChildViewById(rootView, id);
      if (videoRecord == null) {
        break missingId;
      }

      id = R.id.video_record_outer;
      LinearLayout videoRecordOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordOuter == null) {
        break missingId;
      }

      // The view type comes from the variable because findChildViewById is generic. If the view
      // with this id in the layout is not an ImageView, the assignment throws ClassCastException
      // instead of returning null.
      id = R.id.video_screenshot;
      ImageView videoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshot == null) {
        break missingId;
      }

      id = R.id.video_screenshot_outer;
      LinearLayout videoScreenshotOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshotOuter == null) {
        break missingId;
      }

      id = R.id.video_voice;
      MuteView2 videoVoice = ViewBindings.findChildViewById(rootView, id);
      if (videoVoice == null) {
        break missingId;
      }

      id = R.id.video_voice_outer;
      LinearLayout videoVoiceOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoVoiceOuter == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several neighbours share a
      // type, such as the LinearLayout and ImageView pairs, so a swap would still compile but
      // assign views to the wrong fields.
      return new ActivityLanBallHistoryBinding((ConstraintLayout) rootView, date, dateContainer,
          historyGroup, rulerContainer, timeRuler, toolbar, videoAlbum, videoAlbumOuter,
          videoFunction, videoHistory, videoHistoryOne, videoPlay, videoPlayImg, videoRecord,
          videoRecordOuter, videoScreenshot, videoScreenshotOuter, videoVoice, videoVoiceOuter);
    }
    // Resolves the stored id to its full resource name, so an absent video_voice_outer gives a
    // message ending in :id/video_voice_outer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
