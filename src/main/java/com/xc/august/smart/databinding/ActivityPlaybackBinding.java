/*
 * Turns the playback screen's inflated view tree into one object whose public fields hold typed
 * references to its controls. Callers either use an inflate overload or pass an existing tree to
 * bind. Both routes end in bind, which resolves every required child before the private
 * constructor stores them. A tree missing any required id never yields a binding: bind throws
 * instead, naming the first absent id. The fields are final and the class holds no other state, so
 * a binding stays tied to the tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.HistoryVideoView2;
import com.xc.august.smart.widge.MuteView2;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.TimeRulerView;

/**
 * Instances come only from bind, since the constructor is private; each one pairs a root
 * ConstraintLayout with the children found under it.
 */
public final class ActivityPlaybackBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, the single method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView frontBack;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views it references in the layout.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final RecordTimeView recordMp4;

  @NonNull
  public final LinearLayout rulerContainer;

  @NonNull
  public final TimeRulerView timeRuler;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final ImageView videoAlbum;

  @NonNull
  public final LinearLayout videoAlbumOuter;

  @NonNull
  public final LinearLayout videoChannelChange;

  @NonNull
  public final ImageView videoChannelImg;

  @NonNull
  public final LinearLayout videoDownload;

  @NonNull
  public final ImageView videoDownloadImg;

  @NonNull
  public final ImageView videoFullScreen;

  /**
   * Nested layout under the root; bind's lookups are not limited to the root's direct children, so
   * views placed inside this container still resolve.
   */
  @NonNull
  public final ConstraintLayout videoFunction;

  @NonNull
  public final HistoryVideoView2 videoHistory;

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

  private ActivityPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout dateContainer, @NonNull TextView frontBack,
      @NonNull Group historyGroup, @NonNull RecordTimeView recordMp4,
      @NonNull LinearLayout rulerContainer, @NonNull TimeRulerView timeRuler,
      @NonNull CommonToolBar toolbar, @NonNull ImageView videoAlbum,
      @NonNull LinearLayout videoAlbumOuter, @NonNull LinearLayout videoChannelChange,
      @NonNull ImageView videoChannelImg, @NonNull LinearLayout videoDownload,
      @NonNull ImageView videoDownloadImg, @NonNull ImageView videoFullScreen,
      @NonNull ConstraintLayout videoFunction, @NonNull HistoryVideoView2 videoHistory,
      @NonNull LinearLayout videoPlay, @NonNull ImageView videoPlayImg,
      @NonNull ImageView videoRecord, @NonNull LinearLayout videoRecordOuter,
      @NonNull ImageView videoScreenshot, @NonNull LinearLayout videoScreenshotOuter,
      @NonNull MuteView2 videoVoice, @NonNull LinearLayout videoVoiceOuter) {
    this.rootView = rootView;
    this.date = date;
    this.dateContainer = dateContainer;
    this.frontBack = frontBack;
    this.historyGroup = historyGroup;
    this.recordMp4 = recordMp4;
    this.rulerContainer = rulerContainer;
    this.timeRuler = timeRuler;
    this.toolbar = toolbar;
    this.videoAlbum = videoAlbum;
    this.videoAlbumOuter = videoAlbumOuter;
    this.videoChannelChange = videoChannelChange;
    this.videoChannelImg = videoChannelImg;
    this.videoDownload = videoDownload;
    this.videoDownloadImg = videoDownloadImg;
    this.videoFullScreen = videoFullScreen;
    this.videoFunction = videoFunction;
    this.videoHistory = videoHistory;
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

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout params
   * and the view stays unattached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the root's layout_ attributes become layout params of that parent's
   * type even when it is not attached. Passing attachToParent as true with a null parent makes
   * addView throw a NullPointerException, so parent is required in that case.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root; attaching here
    // would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      // Attaches explicitly afterwards, appending the root as the parent's last child with the
      // layout params created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only one from inflate. The root must be a
   * ConstraintLayout or the final cast throws ClassCastException. Each found view must also be of
   * its declared type, or its assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump to the error path below with id still holding
    // the failing id; reaching the return inside means every lookup succeeded.
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view. The order of
      // this sequence decides which id is reported when several are absent.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      // null means no view under rootView carries this id.
      if (date == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.front_back;
      TextView frontBack = ViewBindings.findChildViewById(rootView, id);
      if (frontBack == null) {
        break missingId;
      }

      id = R.id.history_group;
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.record_mp4;
      RecordTimeView recordMp4 = ViewBindings.findChildViewById(rootView, id);
      if (recordMp4 == null) {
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

      // R.id.toolbar is a single id value shared by every layout using that name; the lookup stays
      // relative to this root only.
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

      id = R.id.video_channel_change;
      LinearLayout videoChannelChange = ViewBindings.findChildViewById(rootView, id);
      if (videoChannelChange == null) {
        break missingId;
      }

      id = R.id.video_channel_img;
      ImageView videoChannelImg = ViewBindings.findChildViewById(rootView, id);
      if (videoChannelImg == null) {
        break missingId;
      }

      id = R.id.video_download;
      LinearLayout videoDownload = ViewBindings.findChildViewById(rootView, id);
      if (videoDownload == null) {
        break missingId;
      }

      id = R.id.video_download_img;
      ImageView videoDownloadImg = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadImg == null) {
        break missingId;
      }

      id = R.id.video_full_screen;
      ImageView videoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreen == null) {
        break missingId;
      }

      id = R.id.video_function;
      ConstraintLayout videoFunction = ViewBindings.findChildViewById(rootView, id);
      if (videoFunction == null) {
        break missingId;
      }

      id = R.id.video_history;
      HistoryVideoView2 videoHistory = ViewBindings.findChildViewById(rootView, id);
      if (videoHistory == null) {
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

      // The root's cast happens only after all children were found, so a wrong root type surfaces
      // here rather than as a missing view.
      return new ActivityPlaybackBinding((ConstraintLayout) rootView, date, dateContainer,
          frontBack, historyGroup, recordMp4, rulerContainer, timeRuler, toolbar, videoAlbum,
          videoAlbumOuter, videoChannelChange, videoChannelImg, videoDownload, videoDownloadImg,
          videoFullScreen, videoFunction, videoHistory, videoPlay, videoPlayImg, videoRecord,
          videoRecordOuter, videoScreenshot, videoScreenshotOuter, videoVoice, videoVoiceOuter);
    }
    // getResourceName gives the full package:type/entry form. For example, a tree lacking only the
    // toolbar fails at that lookup, and the message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the message, not the exception type, separates this failure from any other
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
