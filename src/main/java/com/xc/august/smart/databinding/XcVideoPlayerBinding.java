/*
 * Binds the xc_video_player layout to typed, final references to its child views so that callers
 * do not have to look views up by id themselves. The `inflate` overloads build the view tree from
 * the layout resource, attach it to a parent if asked, and hand the root to `bind`. `bind` looks
 * up every required child in a fixed order and passes them all to the private constructor. If any
 * id is not found, `bind` throws instead of returning a partly filled binding.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.MuteView;
import com.xc.august.smart.widge.PatternLockView;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.XCVideoController;

/**
 * Every field is final and is assigned once, in the constructor. Only `bind` calls the
 * constructor, and only after all lookups have succeeded, so a built instance never holds a null
 * view reference.
 */
public final class XcVideoPlayerBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. It is the same object as `videoController`, because
   * `bind` passes the cast root for both arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout consLl;

  @NonNull
  public final LinearLayout consLlCenter;

  @NonNull
  public final ImageView consRight;

  @NonNull
  public final RelativeLayout consRl;

  @NonNull
  public final Space consSpace;

  @NonNull
  public final TextView consTvTitle;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView dogAct;

  @NonNull
  public final ImageView dogAudio;

  @NonNull
  public final ImageView dogCtrl;

  @NonNull
  public final ConstraintLayout dogFunc;

  @NonNull
  public final ImageView dogSpeed;

  @NonNull
  public final ImageView dogTrajectory;

  @NonNull
  public final ImageView dogVibration;

  @NonNull
  public final View line;

  /**
   * The layout places a PatternLockView under the id `open`. Its type here must match the XML, or
   * the lookup in `bind` throws ClassCastException.
   */
  @NonNull
  public final PatternLockView open;

  @NonNull
  public final ImageView openDoorClose;

  @NonNull
  public final FrameLayout screenFullBack;

  @NonNull
  public final ImageView screenFullBattery;

  @NonNull
  public final ImageView screenFullBatteryOuter;

  @NonNull
  public final TextView screenFullDeviceType;

  @NonNull
  public final ConstraintLayout screenFullFunction;

  @NonNull
  public final LinearLayout screenFullLeftBottom;

  @NonNull
  public final ImageView screenFullOpenDoor;

  @NonNull
  public final ImageView screenFullOverturn;

  @NonNull
  public final ImageView screenFullRecord;

  /**
   * A RecordTimeView is found under screen_full_record_mp4. It is kept apart from the
   * `screenFullRecord` ImageView, which sits under a different id.
   */
  @NonNull
  public final RecordTimeView screenFullRecordMp4;

  @NonNull
  public final TextView screenFullResolution;

  @NonNull
  public final RecyclerView screenFullRv;

  @NonNull
  public final FrameLayout screenFullRvContainer;

  @NonNull
  public final ImageView screenFullScreenshot;

  @NonNull
  public final ImageView screenFullSignal;

  @NonNull
  public final TextView screenFullSpeed;

  @NonNull
  public final ImageView screenFullTalk;

  @NonNull
  public final ImageView screenFullToggle;

  @NonNull
  public final ConstraintLayout screenFullToolbar;

  @NonNull
  public final ImageView screenFullType;

  @NonNull
  public final MuteView screenFullVoice;

  @NonNull
  public final FrameLayout thumbnailVideo;

  /**
   * This field is not found by id. It is the binding's root FrameLayout itself, so `getRoot()` and
   * this field return the same view.
   */
  @NonNull
  public final FrameLayout videoController;

  /**
   * This is the XCVideoController found under xc_video. It is the last view that `bind` looks up.
   */
  @NonNull
  public final XCVideoController xcVideo;

  /**
   * The constructor is private, so instances come only from `bind`. It copies each argument
   * straight into its field with no checks. The argument order must match the call in `bind`
   * position by position, and a mismatch between two views of the same type would compile without
   * complaint.
   */
  private XcVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout consLl,
      @NonNull LinearLayout consLlCenter, @NonNull ImageView consRight,
      @NonNull RelativeLayout consRl, @NonNull Space consSpace, @NonNull TextView consTvTitle,
      @NonNull TextView deviceName, @NonNull ImageView dogAct, @NonNull ImageView dogAudio,
      @NonNull ImageView dogCtrl, @NonNull ConstraintLayout dogFunc, @NonNull ImageView dogSpeed,
      @NonNull ImageView dogTrajectory, @NonNull ImageView dogVibration, @NonNull View line,
      @NonNull PatternLockView open, @NonNull ImageView openDoorClose,
      @NonNull FrameLayout screenFullBack, @NonNull ImageView screenFullBattery,
      @NonNull ImageView screenFullBatteryOuter, @NonNull TextView screenFullDeviceType,
      @NonNull ConstraintLayout screenFullFunction, @NonNull LinearLayout screenFullLeftBottom,
      @NonNull ImageView screenFullOpenDoor, @NonNull ImageView screenFullOverturn,
      @NonNull ImageView screenFullRecord, @NonNull RecordTimeView screenFullRecordMp4,
      @NonNull TextView screenFullResolution, @NonNull RecyclerView screenFullRv,
      @NonNull FrameLayout screenFullRvContainer, @NonNull ImageView screenFullScreenshot,
      @NonNull ImageView screenFullSignal, @NonNull TextView screenFullSpeed,
      @NonNull ImageView screenFullTalk, @NonNull ImageView screenFullToggle,
      @NonNull ConstraintLayout screenFullToolbar, @NonNull ImageView screenFullType,
      @NonNull MuteView screenFullVoice, @NonNull FrameLayout thumbnailVideo,
      @NonNull FrameLayout videoController, @NonNull XCVideoController xcVideo) {
    this.rootView = rootView;
    this.consLl = consLl;
    this.consLlCenter = consLlCenter;
    this.consRight = consRight;
    this.consRl = consRl;
    this.consSpace = consSpace;
    this.consTvTitle = consTvTitle;
    this.deviceName = deviceName;
    this.dogAct = dogAct;
    this.dogAudio = dogAudio;
    this.dogCtrl = dogCtrl;
    this.dogFunc = dogFunc;
    this.dogSpeed = dogSpeed;
    this.dogTrajectory = dogTrajectory;
    this.dogVibration = dogVibration;
    this.line = line;
    this.open = open;
    this.openDoorClose = openDoorClose;
    this.screenFullBack = screenFullBack;
    this.screenFullBattery = screenFullBattery;
    this.screenFullBatteryOuter = screenFullBatteryOuter;
    this.screenFullDeviceType = screenFullDeviceType;
    this.screenFullFunction = screenFullFunction;
    this.screenFullLeftBottom = screenFullLeftBottom;
    this.screenFullOpenDoor = screenFullOpenDoor;
    this.screenFullOverturn = screenFullOverturn;
    this.screenFullRecord = screenFullRecord;
    this.screenFullRecordMp4 = screenFullRecordMp4;
    this.screenFullResolution = screenFullResolution;
    this.screenFullRv = screenFullRv;
    this.screenFullRvContainer = screenFullRvContainer;
    this.screenFullScreenshot = screenFullScreenshot;
    this.screenFullSignal = screenFullSignal;
    this.screenFullSpeed = screenFullSpeed;
    this.screenFullTalk = screenFullTalk;
    this.screenFullToggle = screenFullToggle;
    this.screenFullToolbar = screenFullToolbar;
    this.screenFullType = screenFullType;
    this.screenFullVoice = screenFullVoice;
    this.thumbnailVideo = thumbnailVideo;
    this.videoController = videoController;
    this.xcVideo = xcVideo;
  }

  /**
   * This implements the ViewBinding contract. It returns the FrameLayout that `bind` received, not
   * a copy or a wrapper.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attaching. With no parent, LayoutInflater
   * has no ViewGroup from which to build LayoutParams for the root, so the root's layout
   * attributes from the XML are not applied until some caller adds it to a container.
   */
  @NonNull
  public static XcVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null. Otherwise `parent.addView` throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static XcVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. It still uses a non-null `parent` to create the
    // root's LayoutParams, so the root comes back standalone and `bind` receives the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.xc_video_player, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation. `bind` then searches under `root`, so whether
      // it was attached does not change which views are found.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * `rootView` must be a FrameLayout, because it is cast to one for both the root and
   * `videoController`. Any other view type fails with ClassCastException at the first cast that
   * runs. This happens only after all the lookups before it have succeeded.
   */
  @NonNull
  public static XcVideoPlayerBinding bind(@NonNull View rootView) {
    // On the first view not found, breaks out with its id left in "id".
    int id;
    // This labeled block turns the sequence of lookups into a single exit for failures. Each step
    // stores its id in `id` before searching, so a `break` leaves the failing id there. For
    // example, if cons_ll is found but cons_ll_center is not, the block exits with `id` equal to
    // `R.id.cons_ll_center`. The error message then names that resource, not cons_ll.
    missingId: {
      id = R.id.cons_ll;
      // `findChildViewById` searches among `rootView`'s children and returns null when nothing
      // matches. Its generic result is cast to the declared type, so a view of the wrong class
      // under this id throws ClassCastException rather than taking the break.
      ConstraintLayout consLl = ViewBindings.findChildViewById(rootView, id);
      if (consLl == null) {
        break missingId;
      }

      id = R.id.cons_ll_center;
      LinearLayout consLlCenter = ViewBindings.findChildViewById(rootView, id);
      if (consLlCenter == null) {
        break missingId;
      }

      id = R.id.cons_right;
      ImageView consRight = ViewBindings.findChildViewById(rootView, id);
      if (consRight == null) {
        break missingId;
      }

      id = R.id.cons_rl;
      RelativeLayout consRl = ViewBindings.findChildViewById(rootView, id);
      if (consRl == null) {
        break missingId;
      }

      id = R.id.cons_space;
      Space consSpace = ViewBindings.findChildViewById(rootView, id);
      if (consSpace == null) {
        break missingId;
      }

      id = R.id.cons_tv_title;
      TextView consTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (consTvTitle == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dog_act;
      ImageView dogAct = ViewBindings.findChildViewById(rootView, id);
      if (dogAct == null) {
        break missingId;
      }

      id = R.id.dog_audio;
      ImageView dogAudio = ViewBindings.findChildViewById(rootView, id);
      if (dogAudio == null) {
        break missingId;
      }

      id = R.id.dog_ctrl;
      ImageView dogCtrl = ViewBindings.findChildViewById(rootView, id);
      if (dogCtrl == null) {
        break missingId;
      }

      id = R.id.dog_func;
      ConstraintLayout dogFunc = ViewBindings.findChildViewById(rootView, id);
      if (dogFunc == null) {
        break missingId;
      }

      id = R.id.dog_speed;
      ImageView dogSpeed = ViewBindings.findChildViewById(rootView, id);
      if (dogSpeed == null) {
        break missingId;
      }

      id = R.id.dog_trajectory;
      ImageView dogTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (dogTrajectory == null) {
        break missingId;
      }

      id = R.id.dog_vibration;
      ImageView dogVibration = ViewBindings.findChildViewById(rootView, id);
      if (dogVibration == null) {
        break missingId;
      }

      id = R.id.line;
      // The declared type is plain View, so any view class under the id `line` is accepted and no
      // cast can fail here.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.open;
      PatternLockView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.open_door_close;
      ImageView openDoorClose = ViewBindings.findChildViewById(rootView, id);
      if (openDoorClose == null) {
        break missingId;
      }

      id = R.id.screen_full_back;
      FrameLayout screenFullBack = ViewBindings.findChildViewById(rootView, id);
      if (screenFullBack == null) {
        break missingId;
      }

      id = R.id.screen_full_battery;
      ImageView screenFullBattery = ViewBindings.findChildViewById(rootView, id);
      if (screenFullBattery == null) {
        break missingId;
      }

      id = R.id.screen_full_battery_outer;
      ImageView screenFullBatteryOuter = ViewBindings.findChildViewById(rootView, id);
      if (screenFullBatteryOuter == null) {
        break missingId;
      }

      id = R.id.screen_full_device_type;
      TextView screenFullDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (screenFullDeviceType == null) {
        break missingId;
      }

      id = R.id.screen_full_function;
      ConstraintLayout screenFullFunction = ViewBindings.findChildViewById(rootView, id);
      if (screenFullFunction == null) {
        break missingId;
      }

      id = R.id.screen_full_left_bottom;
      LinearLayout screenFullLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (screenFullLeftBottom == null) {
        break missingId;
      }

      id = R.id.screen_full_open_door;
      ImageView screenFullOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (screenFullOpenDoor == null) {
        break missingId;
      }

      id = R.id.screen_full_overturn;
      ImageView screenFullOverturn = ViewBindings.findChildViewById(rootView, id);
      if (screenFullOverturn == null) {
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

      id = R.id.screen_full_resolution;
      TextView screenFullResolution = ViewBindings.findChildViewById(rootView, id);
      if (screenFullResolution == null) {
        break missingId;
      }

      id = R.id.screen_full_rv;
      RecyclerView screenFullRv = ViewBindings.findChildViewById(rootView, id);
      if (screenFullRv == null) {
        break missingId;
      }

      id = R.id.screen_full_rv_container;
      FrameLayout screenFullRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenFullRvContainer == null) {
        break missingId;
      }

      id = R.id.screen_full_screenshot;
      ImageView screenFullScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenFullScreenshot == null) {
        break missingId;
      }

      id = R.id.screen_full_signal;
      ImageView screenFullSignal = ViewBindings.findChildViewById(rootView, id);
      if (screenFullSignal == null) {
        break missingId;
      }

      id = R.id.screen_full_speed;
      TextView screenFullSpeed = ViewBindings.findChildViewById(rootView, id);
      if (screenFullSpeed == null) {
        break missingId;
      }

      id = R.id.screen_full_talk;
      ImageView screenFullTalk = ViewBindings.findChildViewById(rootView, id);
      if (screenFullTalk == null) {
        break missingId;
      }

      id = R.id.screen_full_toggle;
      ImageView screenFullToggle = ViewBindings.findChildViewById(rootView, id);
      if (screenFullToggle == null) {
        break missingId;
      }

      id = R.id.screen_full_toolbar;
      ConstraintLayout screenFullToolbar = ViewBindings.findChildViewById(rootView, id);
      if (screenFullToolbar == null) {
        break missingId;
      }

      id = R.id.screen_full_type;
      ImageView screenFullType = ViewBindings.findChildViewById(rootView, id);
      if (screenFullType == null) {
        break missingId;
      }

      id = R.id.screen_full_voice;
      MuteView screenFullVoice = ViewBindings.findChildViewById(rootView, id);
      if (screenFullVoice == null) {
        break missingId;
      }

      id = R.id.thumbnail_video;
      FrameLayout thumbnailVideo = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailVideo == null) {
        break missingId;
      }

      // No lookup happens and `id` is left unchanged here, so this step can never cause the break.
      // Because `id` is reassigned right after, a failure on the next lookup still reports
      // xc_video.
      FrameLayout videoController = (FrameLayout) rootView;

      // This is the final required lookup. Only if it succeeds can control reach the return below.
      id = R.id.xc_video;
      XCVideoController xcVideo = ViewBindings.findChildViewById(rootView, id);
      if (xcVideo == null) {
        break missingId;
      }

      // This return is reached only when every lookup found a view, which is what lets every
      // constructor parameter be @NonNull. Returning from inside the labeled block skips the throw
      // that follows it.
      return new XcVideoPlayerBinding((FrameLayout) rootView, consLl, consLlCenter, consRight,
          consRl, consSpace, consTvTitle, deviceName, dogAct, dogAudio, dogCtrl, dogFunc, dogSpeed,
          dogTrajectory, dogVibration, line, open, openDoorClose, screenFullBack, screenFullBattery,
          screenFullBatteryOuter, screenFullDeviceType, screenFullFunction, screenFullLeftBottom,
          screenFullOpenDoor, screenFullOverturn, screenFullRecord, screenFullRecordMp4,
          screenFullResolution, screenFullRv, screenFullRvContainer, screenFullScreenshot,
          screenFullSignal, screenFullSpeed, screenFullTalk, screenFullToggle, screenFullToolbar,
          screenFullType, screenFullVoice, thumbnailVideo, videoController, xcVideo);
    }
    // Control reaches this line only through a `break`. The numeric id is turned back into its
    // resource name, in package:type/entry form, for a readable message. Every id comes from R, so
    // the name lookup is expected to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing any required id never yields a binding. The failure
    // surfaces right away at `bind` or `inflate`, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
