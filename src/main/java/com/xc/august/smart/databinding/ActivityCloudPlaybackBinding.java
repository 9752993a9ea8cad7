/*
 * Binds the cloud playback layout, which holds the playback view, a time ruler, a date bar and a
 * panel of control buttons. inflate creates the view tree, and bind turns it into typed fields.
 * bind walks twenty-five required ids in a fixed order and collects each view. The first id that
 * resolves to nothing ends the walk with a NullPointerException naming that id. Otherwise it
 * passes the root plus every view to the private constructor. The result is that the public final
 * fields are all non-null and fixed for the lifetime of the object.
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

public final class ActivityCloudPlaybackBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed as ConstraintLayout, which the cast in bind requires of
   * the layout's top element.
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
   * A ConstraintLayout Group toggles the visibility of the views it references all at once, rather
   * than drawing anything itself.
   */
  @NonNull
  public final Group historyGroup;

  /**
   * Typed as the custom RecordTimeView; the lookup in bind assigns straight into this type, so the
   * layout entry must be that class or a subclass.
   */
  @NonNull
  public final RecordTimeView recordMp4;

  @NonNull
  public final LinearLayout rulerContainer;

  @NonNull
  public final TextView speed;

  /**
   * The TimeRulerView lives inside rulerContainer. Both are required and bound as separate fields,
   * so the container and the ruler can be handled independently.
   */
  @NonNull
  public final TimeRulerView timeRuler;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Several controls come as pairs: an ImageView and a LinearLayout whose id ends in _outer.
   * Album, record and screenshot follow this pattern. Both members of each pair are required;
   * dropping either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView videoAlbum;

  @NonNull
  public final LinearLayout videoAlbumOuter;

  @NonNull
  public final LinearLayout videoChannelChange;

  @NonNull
  public final ImageView videoChannelImg;

  @NonNull
  public final ImageView videoFullScreen;

  /**
   * A nested ConstraintLayout, distinct from the root. Its presence is checked like any leaf view.
   */
  @NonNull
  public final ConstraintLayout videoFunction;

  /**
   * Typed as HistoryVideoView2, not HistoryVideoView. The layout entry with this id must therefore
   * be HistoryVideoView2 or a subclass for the lookup's assignment to succeed.
   */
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
  public final LinearLayout videoSpeed;

  /**
   * Typed as the custom MuteView2 and paired with videoVoiceOuter, following the same inner/outer
   * pattern as the other controls.
   */
  @NonNull
  public final MuteView2 videoVoice;

  @NonNull
  public final LinearLayout videoVoiceOuter;

  /**
   * Private, so the only route to an instance is bind, which hands over each view only after
   * checking it for null.
   */
  private ActivityCloudPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout dateContainer, @NonNull TextView frontBack,
      @NonNull Group historyGroup, @NonNull RecordTimeView recordMp4,
      @NonNull LinearLayout rulerContainer, @NonNull TextView speed,
      @NonNull TimeRulerView timeRuler, @NonNull CommonToolBar toolbar,
      @NonNull ImageView videoAlbum, @NonNull LinearLayout videoAlbumOuter,
      @NonNull LinearLayout videoChannelChange, @NonNull ImageView videoChannelImg,
      @NonNull ImageView videoFullScreen, @NonNull ConstraintLayout videoFunction,
      @NonNull HistoryVideoView2 videoHistory, @NonNull LinearLayout videoPlay,
      @NonNull ImageView videoPlayImg, @NonNull ImageView videoRecord,
      @NonNull LinearLayout videoRecordOuter, @NonNull ImageView videoScreenshot,
      @NonNull LinearLayout videoScreenshotOuter, @NonNull LinearLayout videoSpeed,
      @NonNull MuteView2 videoVoice, @NonNull LinearLayout videoVoiceOuter) {
    this.rootView = rootView;
    this.date = date;
    this.dateContainer = dateContainer;
    this.frontBack = frontBack;
    this.historyGroup = historyGroup;
    this.recordMp4 = recordMp4;
    this.rulerContainer = rulerContainer;
    this.speed = speed;
    this.timeRuler = timeRuler;
    this.toolbar = toolbar;
    this.videoAlbum = videoAlbum;
    this.videoAlbumOuter = videoAlbumOuter;
    this.videoChannelChange = videoChannelChange;
    this.videoChannelImg = videoChannelImg;
    this.videoFullScreen = videoFullScreen;
    this.videoFunction = videoFunction;
    this.videoHistory = videoHistory;
    this.videoPlay = videoPlay;
    this.videoPlayImg = videoPlayImg;
    this.videoRecord = videoRecord;
    this.videoRecordOuter = videoRecordOuter;
    this.videoScreenshot = videoScreenshot;
    this.videoScreenshotOuter = videoScreenshotOuter;
    this.videoSpeed = videoSpeed;
    this.videoVoice = videoVoice;
    this.videoVoiceOuter = videoVoiceOuter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied at inflation. The caller
    // attaches the returned root, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When a parent is given it only shapes the layout params, and
    // the addView below does the attaching. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_cloud_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is updated before each one. For example, if every
    // view except video_voice_outer is present, the first twenty-four checks pass, the last one
    // breaks, and the message names video_voice_outer. When several ids are absent, only the first
    // in this order is reported.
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

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.time_ruler;
      TimeRulerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      // R.id.toolbar is one shared id resource, so this lookup uses the same number as the toolbar
      // lookups in other layouts. That causes no clash, because each search is confined to this
      // rootView.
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

      id = R.id.video_speed;
      LinearLayout videoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeed == null) {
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

      // The constructor's argument order must match its parameter list exactly. Several
      // neighbouring parameters share a type, such as LinearLayout or ImageView, so swapping two
      // of them would still compile but wire the wrong views.
      return new ActivityCloudPlaybackBinding((ConstraintLayout) rootView, date, dateContainer,
          frontBack, historyGroup, recordMp4, rulerContainer, speed, timeRuler, toolbar, videoAlbum,
          videoAlbumOuter, videoChannelChange, videoChannelImg, videoFullScreen, videoFunction,
          videoHistory, videoPlay, videoPlayImg, videoRecord, videoRecordOuter, videoScreenshot,
          videoScreenshotOuter, videoSpeed, videoVoice, videoVoiceOuter);
    }
    // Only a break reaches this point. The numeric id becomes a name such as
    // package:id/video_speed for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
