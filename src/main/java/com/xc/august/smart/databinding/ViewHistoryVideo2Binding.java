/*
 * Wraps an inflated view_history_video_2 layout rooted at a ConstraintLayout and keeps typed,
 * non-null references to its playback, time-ruler and toolbar children. The inflate overloads
 * inflate the layout, attach it to a parent only on request, and pass the root to bind. bind looks
 * up each required id in a fixed order and stops at the first one that is missing, then throws
 * with that id's resource name. A binding therefore exists only when all twelve children were
 * found, and every field is final from then on.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.MuteView;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.TimeRulerView;
import com.xc.august.smart.widge.XCHistoryVideoController2;

public final class ViewHistoryVideo2Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts it to ConstraintLayout, which a Group child
   * needs as its parent layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation changes to all the
   * views it references, so changing this one field can show or hide several views in the layout
   * at once.
   */
  @NonNull
  public final Group controllerGroup;

  @NonNull
  public final TimeRulerView fullTimeRuler;

  @NonNull
  public final LinearLayout historyFunction;

  @NonNull
  public final FrameLayout screenFullBack;

  @NonNull
  public final ImageView screenFullPlay;

  @NonNull
  public final ImageView screenFullRecord;

  @NonNull
  public final RecordTimeView screenFullRecordMp4;

  @NonNull
  public final ImageView screenFullScreenshot;

  @NonNull
  public final LinearLayout screenFullToolbar;

  @NonNull
  public final MuteView screenFullVoice;

  @NonNull
  public final TextView timeRulerText;

  /**
   * Typed as XCHistoryVideoController2, so the assignment in bind casts the lookup result and
   * throws ClassCastException if video_player_2 is some other view class.
   */
  @NonNull
  public final XCHistoryVideoController2 videoPlayer2;

  /**
   * Private; bind is the only caller and passes views it has already checked for null, so the
   * constructor just stores them.
   */
  private ViewHistoryVideo2Binding(@NonNull ConstraintLayout rootView, @NonNull Group controllerGroup,
      @NonNull TimeRulerView fullTimeRuler, @NonNull LinearLayout historyFunction,
      @NonNull FrameLayout screenFullBack, @NonNull ImageView screenFullPlay,
      @NonNull ImageView screenFullRecord, @NonNull RecordTimeView screenFullRecordMp4,
      @NonNull ImageView screenFullScreenshot, @NonNull LinearLayout screenFullToolbar,
      @NonNull MuteView screenFullVoice, @NonNull TextView timeRulerText,
      @NonNull XCHistoryVideoController2 videoPlayer2) {
    this.rootView = rootView;
    this.controllerGroup = controllerGroup;
    this.fullTimeRuler = fullTimeRuler;
    this.historyFunction = historyFunction;
    this.screenFullBack = screenFullBack;
    this.screenFullPlay = screenFullPlay;
    this.screenFullRecord = screenFullRecord;
    this.screenFullRecordMp4 = screenFullRecordMp4;
    this.screenFullScreenshot = screenFullScreenshot;
    this.screenFullToolbar = screenFullToolbar;
    this.screenFullVoice = screenFullVoice;
    this.timeRulerText = timeRulerText;
    this.videoPlayer2 = videoPlayer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, with parent used only for layout params; the optional addView
    // attaches the root before bind checks its children.
    View root = inflater.inflate(R.layout.view_history_video_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryVideo2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    // Any break from this block skips the constructor call and leaves id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.controller_group;
      // controller_group comes first in the order, so a layout missing both it and any later id
      // reports controller_group.
      Group controllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (controllerGroup == null) {
        break missingId;
      }

      id = R.id.full_time_ruler;
      TimeRulerView fullTimeRuler = ViewBindings.findChildViewById(rootView, id);
      if (fullTimeRuler == null) {
        break missingId;
      }

      id = R.id.history_function;
      LinearLayout historyFunction = ViewBindings.findChildViewById(rootView, id);
      if (historyFunction == null) {
        break missingId;
      }

      id = R.id.screen_full_back;
      FrameLayout screenFullBack = ViewBindings.findChildViewById(rootView, id);
      if (screenFullBack == null) {
        break missingId;
      }

      id = R.id.screen_full_play;
      ImageView screenFullPlay = ViewBindings.findChildViewById(rootView, id);
      if (screenFullPlay == null) {
        break missingId;
      }

      id = R.id.screen_full_record;
      ImageView screenFullRecord = ViewBindings.findChildViewById(rootView, id);
      if (screenFullRecord == null) {
        break missingId;
      }

      id = R.id.screen_full_record_mp4;
      RecordTimeView screenFullRecordMp4 = ViewBindings.findChildViewById(rootView, id);
      if (screenFullRecordMp4 == null) {
        break missingId;
      }

      id = R.id.screen_full_screenshot;
      ImageView screenFullScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenFullScreenshot == null) {
        break missingId;
      }

      id = R.id.screen_full_toolbar;
      LinearLayout screenFullToolbar = ViewBindings.findChildViewById(rootView, id);
      if (screenFullToolbar == null) {
        break missingId;
      }

      id = R.id.screen_full_voice;
      MuteView screenFullVoice = ViewBindings.findChildViewById(rootView, id);
      if (screenFullVoice == null) {
        break missingId;
      }

      id = R.id.time_ruler_text;
      TextView timeRulerText = ViewBindings.findChildViewById(rootView, id);
      if (timeRulerText == null) {
        break missingId;
      }

      // This is the last lookup, so a missing video_player_2 is reported only when all eleven
      // earlier ids were found.
      id = R.id.video_player_2;
      XCHistoryVideoController2 videoPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer2 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the argument order must match the constructor's
      // parameter order, because several parameters share a type (ImageView, LinearLayout) and a
      // swap would still compile.
      return new ViewHistoryVideo2Binding((ConstraintLayout) rootView, controllerGroup, fullTimeRuler,
          historyFunction, screenFullBack, screenFullPlay, screenFullRecord, screenFullRecordMp4,
          screenFullScreenshot, screenFullToolbar, screenFullVoice, timeRulerText, videoPlayer2);
    }
    // Converts the failing id to its resource name, e.g. a missing time_ruler_text yields a
    // message ending in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
