/*
 * Holds direct, typed references to the views of the activity_door_bell layout, so callers reach
 * them through fields instead of repeated id lookups. An instance comes either from inflate, which
 * inflates the layout and passes its root to bind, or from bind on a root inflated elsewhere; the
 * private constructor is reached only through bind. bind looks up 23 child views by id and takes
 * doorbellMotion from the root itself. It throws a NullPointerException naming the first id it
 * cannot find, so a returned binding never holds a null field, and all fields are final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.MuteView;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.XCVideoPlayer;

public final class ActivityDoorBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final ImageView batteryOuter;

  @NonNull
  public final LinearLayout careHome;

  @NonNull
  public final LinearLayout doorBellAlbum;

  @NonNull
  public final LinearLayout doorBellMsg;

  /**
   * Set from the root rather than from a child, so it and getRoot() are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout doorbellMotion;

  @NonNull
  public final TextView goToCloudVideo;

  @NonNull
  public final LinearLayout openDoor;

  @NonNull
  public final RecordTimeView recordMp4;

  @NonNull
  public final LinearLayout sdCard;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView videoDownSpeed;

  @NonNull
  public final ImageView videoFullScreen;

  @NonNull
  public final LinearLayout videoFunction;

  @NonNull
  public final ImageView videoOverturn;

  @NonNull
  public final XCVideoPlayer videoPlayer;

  @NonNull
  public final ImageView videoRecord;

  @NonNull
  public final FrameLayout videoResolution;

  @NonNull
  public final TextView videoResolutionText;

  @NonNull
  public final ImageView videoScreenshot;

  @NonNull
  public final ImageView videoTalk;

  @NonNull
  public final LinearLayout videoToolbar;

  @NonNull
  public final MuteView videoVoice;

  @NonNull
  public final ImageView wifiSignal;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is non-null here; the
   * constructor does no checks of its own and just stores the references.
   */
  private ActivityDoorBellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView battery,
      @NonNull ImageView batteryOuter, @NonNull LinearLayout careHome,
      @NonNull LinearLayout doorBellAlbum, @NonNull LinearLayout doorBellMsg,
      @NonNull ConstraintLayout doorbellMotion, @NonNull TextView goToCloudVideo,
      @NonNull LinearLayout openDoor, @NonNull RecordTimeView recordMp4, @NonNull LinearLayout sdCard,
      @NonNull CommonToolBar toolbar, @NonNull TextView videoDownSpeed,
      @NonNull ImageView videoFullScreen, @NonNull LinearLayout videoFunction,
      @NonNull ImageView videoOverturn, @NonNull XCVideoPlayer videoPlayer,
      @NonNull ImageView videoRecord, @NonNull FrameLayout videoResolution,
      @NonNull TextView videoResolutionText, @NonNull ImageView videoScreenshot,
      @NonNull ImageView videoTalk, @NonNull LinearLayout videoToolbar,
      @NonNull MuteView videoVoice, @NonNull ImageView wifiSignal) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryOuter = batteryOuter;
    this.careHome = careHome;
    this.doorBellAlbum = doorBellAlbum;
    this.doorBellMsg = doorBellMsg;
    this.doorbellMotion = doorbellMotion;
    this.goToCloudVideo = goToCloudVideo;
    this.openDoor = openDoor;
    this.recordMp4 = recordMp4;
    this.sdCard = sdCard;
    this.toolbar = toolbar;
    this.videoDownSpeed = videoDownSpeed;
    this.videoFullScreen = videoFullScreen;
    this.videoFunction = videoFunction;
    this.videoOverturn = videoOverturn;
    this.videoPlayer = videoPlayer;
    this.videoRecord = videoRecord;
    this.videoResolution = videoResolution;
    this.videoResolutionText = videoResolutionText;
    this.videoScreenshot = videoScreenshot;
    this.videoTalk = videoTalk;
    this.videoToolbar = videoToolbar;
    this.videoVoice = videoVoice;
    this.wifiSignal = wifiSignal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
   * attributes in the XML take no effect from this call.
   */
  @NonNull
  public static ActivityDoorBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true and parent
   * null, inflation succeeds and then parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityDoorBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent without attaching it, so the returned View is the layout's root rather than
    // parent; attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_door_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view still throws even after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every listed id below it; views are looked up in a
   * fixed order and the binding is built only once all are found.
   */
  @NonNull
  public static ActivityDoorBellBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in id.
    int id;
    // Each successful path leaves the block through the return at its end, so falling out of the
    // block always means some lookup returned null.
    missingId: {
      id = R.id.battery;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when no view there has the id; a view found with the right id but a
      // different class fails the assignment with a ClassCastException.
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_outer;
      ImageView batteryOuter = ViewBindings.findChildViewById(rootView, id);
      if (batteryOuter == null) {
        break missingId;
      }

      id = R.id.care_home;
      LinearLayout careHome = ViewBindings.findChildViewById(rootView, id);
      if (careHome == null) {
        break missingId;
      }

      id = R.id.door_bell_album;
      LinearLayout doorBellAlbum = ViewBindings.findChildViewById(rootView, id);
      if (doorBellAlbum == null) {
        break missingId;
      }

      id = R.id.door_bell_msg;
      LinearLayout doorBellMsg = ViewBindings.findChildViewById(rootView, id);
      if (doorBellMsg == null) {
        break missingId;
      }

      // The root is cast instead of looked up because the search above skips the root itself; a
      // root that is not a ConstraintLayout throws a ClassCastException here, after the first five
      // lookups have passed.
      ConstraintLayout doorbellMotion = (ConstraintLayout) rootView;

      id = R.id.go_to_cloud_video;
      TextView goToCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (goToCloudVideo == null) {
        break missingId;
      }

      id = R.id.open_door;
      LinearLayout openDoor = ViewBindings.findChildViewById(rootView, id);
      if (openDoor == null) {
        break missingId;
      }

      id = R.id.record_mp4;
      RecordTimeView recordMp4 = ViewBindings.findChildViewById(rootView, id);
      if (recordMp4 == null) {
        break missingId;
      }

      id = R.id.sd_card;
      LinearLayout sdCard = ViewBindings.findChildViewById(rootView, id);
      if (sdCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_down_speed;
      TextView videoDownSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoDownSpeed == null) {
        break missingId;
      }

      id = R.id.video_full_screen;
      ImageView videoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreen == null) {
        break missingId;
      }

      id = R.id.video_function;
      LinearLayout videoFunction = ViewBindings.findChildViewById(rootView, id);
      if (videoFunction == null) {
        break missingId;
      }

      id = R.id.video_overturn;
      ImageView videoOverturn = ViewBindings.findChildViewById(rootView, id);
      if (videoOverturn == null) {
        break missingId;
      }

      id = R.id.video_player;
      XCVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_record;
      ImageView videoRecord = ViewBindings.findChildViewById(rootView, id);
      if (videoRecord == null) {
        break missingId;
      }

      id = R.id.video_resolution;
      FrameLayout videoResolution = ViewBindings.findChildViewById(rootView, id);
      if (videoResolution == null) {
        break missingId;
      }

      id = R.id.video_resolution_text;
      TextView videoResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionText == null) {
        break missingId;
      }

      id = R.id.video_screenshot;
      ImageView videoScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshot == null) {
        break missingId;
      }

      id = R.id.video_talk;
      ImageView videoTalk = ViewBindings.findChildViewById(rootView, id);
      if (videoTalk == null) {
        break missingId;
      }

      id = R.id.video_toolbar;
      LinearLayout videoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.video_voice;
      MuteView videoVoice = ViewBindings.findChildViewById(rootView, id);
      if (videoVoice == null) {
        break missingId;
      }

      // Last lookup: when only wifi_signal is absent, all 22 earlier lookups run first and id
      // still holds R.id.wifi_signal when the block is left.
      id = R.id.wifi_signal;
      ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignal == null) {
        break missingId;
      }

      return new ActivityDoorBellBinding((ConstraintLayout) rootView, battery, batteryOuter,
          careHome, doorBellAlbum, doorBellMsg, doorbellMotion, goToCloudVideo, openDoor,
          recordMp4, sdCard, toolbar, videoDownSpeed, videoFullScreen, videoFunction, videoOverturn,
          videoPlayer, videoRecord, videoResolution, videoResolutionText, videoScreenshot, videoTalk,
          videoToolbar, videoVoice, wifiSignal);
    }
    // getResourceName turns the numeric id into a full package:type/entry name, so the message
    // names the view rather than a number; it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind without constructing anything, so the caller gets no partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
