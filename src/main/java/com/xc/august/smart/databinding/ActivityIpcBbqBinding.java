/*
 * Ties the views of the activity_ipc_bbq layout to typed fields, so callers can reach them without
 * calling findViewById themselves. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each of the 42 child ids in a fixed order and hands the found views to the private
 * constructor. An instance therefore exists only when every view was found; otherwise bind throws
 * and names the first absent id. All fields are final, so the references never change once the
 * binding is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.MuteView2;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.RoundMenuView;
import com.xc.august.smart.widge.RttView;
import com.xc.august.smart.widge.VideoTalkView;
import com.xc.august.smart.widge.XCVideoPlayer;

/**
 * Implements ViewBinding, so code that handles any binding can reach the root through getRoot
 * alone.
 */
public final class ActivityIpcBbqBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts the passed View to ConstraintLayout before storing
   * it here, so a root of another class fails with ClassCastException at bind time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final FrameLayout batteryBar;

  @NonNull
  public final ImageView batteryOuter;

  @NonNull
  public final ConstraintLayout bottomActionLayout;

  @NonNull
  public final LinearLayout centerControlLayout;

  @NonNull
  public final LinearLayout doorBellMsg;

  @NonNull
  public final LinearLayout functionMore;

  @NonNull
  public final ConstraintLayout ipcBottom;

  @NonNull
  public final FlexboxLayout ipcFlex;

  @NonNull
  public final ImageView ipcMoreClose;

  @NonNull
  public final LinearLayout ipcMoreRoot;

  @NonNull
  public final RttView ipcRtt;

  @NonNull
  public final TextView ipcServiceReceive;

  @NonNull
  public final ImageView privateModeImg;

  @NonNull
  public final LinearLayout privateModeSwitch;

  @NonNull
  public final ConstraintLayout pspActionLayout;

  /**
   * Declared as a plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View pspBlankV;

  @NonNull
  public final ImageView pspCloseV;

  @NonNull
  public final RecyclerView pspRecycleV;

  @NonNull
  public final RecordTimeView recordMp4;

  @NonNull
  public final RoundMenuView remoteControl;

  /**
   * Bound from R.id.remote_control_2; the field name drops the underscore before the digit, which
   * matters when searching the layout for this view.
   */
  @NonNull
  public final RoundMenuView remoteControl2;

  @NonNull
  public final FrameLayout remoteControlOuter;

  @NonNull
  public final FrameLayout remoteControlOuter2;

  @NonNull
  public final LinearLayout sdCard;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout videoAlbum;

  @NonNull
  public final TextView videoDownSpeed;

  @NonNull
  public final ImageView videoFullScreen;

  @NonNull
  public final LinearLayout videoFunction;

  @NonNull
  public final VideoTalkView videoLl;

  @NonNull
  public final XCVideoPlayer videoPlayer;

  @NonNull
  public final ImageView videoRecord;

  @NonNull
  public final LinearLayout videoRecordOuter;

  @NonNull
  public final FrameLayout videoResolution;

  @NonNull
  public final TextView videoResolutionText;

  @NonNull
  public final ImageView videoScreenshot;

  @NonNull
  public final LinearLayout videoScreenshotOuter;

  @NonNull
  public final ConstraintLayout videoToolbar;

  @NonNull
  public final MuteView2 videoVoice;

  @NonNull
  public final LinearLayout videoVoiceOuter;

  @NonNull
  public final ImageView wifiSignal;

  /**
   * Private, so instances come only from bind, which has already found every argument under
   * rootView. The constructor only stores the references and checks nothing itself.
   */
  private ActivityIpcBbqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView battery,
      @NonNull FrameLayout batteryBar, @NonNull ImageView batteryOuter,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull LinearLayout centerControlLayout,
      @NonNull LinearLayout doorBellMsg, @NonNull LinearLayout functionMore,
      @NonNull ConstraintLayout ipcBottom, @NonNull FlexboxLayout ipcFlex,
      @NonNull ImageView ipcMoreClose, @NonNull LinearLayout ipcMoreRoot,
      @NonNull RttView ipcRtt, @NonNull TextView ipcServiceReceive,
      @NonNull ImageView privateModeImg, @NonNull LinearLayout privateModeSwitch,
      @NonNull ConstraintLayout pspActionLayout, @NonNull View pspBlankV,
      @NonNull ImageView pspCloseV, @NonNull RecyclerView pspRecycleV,
      @NonNull RecordTimeView recordMp4, @NonNull RoundMenuView remoteControl,
      @NonNull RoundMenuView remoteControl2, @NonNull FrameLayout remoteControlOuter,
      @NonNull FrameLayout remoteControlOuter2, @NonNull LinearLayout sdCard,
      @NonNull CommonToolBar toolbar, @NonNull LinearLayout videoAlbum,
      @NonNull TextView videoDownSpeed, @NonNull ImageView videoFullScreen,
      @NonNull LinearLayout videoFunction, @NonNull VideoTalkView videoLl,
      @NonNull XCVideoPlayer videoPlayer, @NonNull ImageView videoRecord,
      @NonNull LinearLayout videoRecordOuter, @NonNull FrameLayout videoResolution,
      @NonNull TextView videoResolutionText, @NonNull ImageView videoScreenshot,
      @NonNull LinearLayout videoScreenshotOuter, @NonNull ConstraintLayout videoToolbar,
      @NonNull MuteView2 videoVoice, @NonNull LinearLayout videoVoiceOuter,
      @NonNull ImageView wifiSignal) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryBar = batteryBar;
    this.batteryOuter = batteryOuter;
    this.bottomActionLayout = bottomActionLayout;
    this.centerControlLayout = centerControlLayout;
    this.doorBellMsg = doorBellMsg;
    this.functionMore = functionMore;
    this.ipcBottom = ipcBottom;
    this.ipcFlex = ipcFlex;
    this.ipcMoreClose = ipcMoreClose;
    this.ipcMoreRoot = ipcMoreRoot;
    this.ipcRtt = ipcRtt;
    this.ipcServiceReceive = ipcServiceReceive;
    this.privateModeImg = privateModeImg;
    this.privateModeSwitch = privateModeSwitch;
    this.pspActionLayout = pspActionLayout;
    this.pspBlankV = pspBlankV;
    this.pspCloseV = pspCloseV;
    this.pspRecycleV = pspRecycleV;
    this.recordMp4 = recordMp4;
    this.remoteControl = remoteControl;
    this.remoteControl2 = remoteControl2;
    this.remoteControlOuter = remoteControlOuter;
    this.remoteControlOuter2 = remoteControlOuter2;
    this.sdCard = sdCard;
    this.toolbar = toolbar;
    this.videoAlbum = videoAlbum;
    this.videoDownSpeed = videoDownSpeed;
    this.videoFullScreen = videoFullScreen;
    this.videoFunction = videoFunction;
    this.videoLl = videoLl;
    this.videoPlayer = videoPlayer;
    this.videoRecord = videoRecord;
    this.videoRecordOuter = videoRecordOuter;
    this.videoResolution = videoResolution;
    this.videoResolutionText = videoResolutionText;
    this.videoScreenshot = videoScreenshot;
    this.videoScreenshotOuter = videoScreenshotOuter;
    this.videoToolbar = videoToolbar;
    this.videoVoice = videoVoice;
    this.videoVoiceOuter = videoVoiceOuter;
    this.wifiSignal = wifiSignal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, already narrowed from View, so callers get
    // the concrete type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityIpcBbqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpcBbqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach, so that
    // inflate returns the layout's own root and not the parent. Passing parent still lets the
    // root's layout params be made for that parent.
    View root = inflater.inflate(R.layout.activity_ipc_bbq, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was just attached, so every lookup searches the
    // same subtree in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityIpcBbqBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Labeled block: any failed lookup breaks out to the code after it, with id still holding the
    // failing id, so one throw site serves all 42 lookups. Reaching the return inside means every
    // view was found.
    missingId: {
      // Each step sets id before its lookup, and that order is what lets the error name the exact
      // view. For example, if battery is found but battery_bar is not, id still equals
      // R.id.battery_bar when the break happens.
      id = R.id.battery;
      // The result is assigned to the declared type without a check. A view that has this id but a
      // different class fails with ClassCastException, not through the null path.
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_bar;
      FrameLayout batteryBar = ViewBindings.findChildViewById(rootView, id);
      if (batteryBar == null) {
        break missingId;
      }

      id = R.id.battery_outer;
      ImageView batteryOuter = ViewBindings.findChildViewById(rootView, id);
      if (batteryOuter == null) {
        break missingId;
      }

      id = R.id.bottom_action_layout;
      ConstraintLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.center_control_layout;
      LinearLayout centerControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerControlLayout == null) {
        break missingId;
      }

      id = R.id.door_bell_msg;
      LinearLayout doorBellMsg = ViewBindings.findChildViewById(rootView, id);
      if (doorBellMsg == null) {
        break missingId;
      }

      id = R.id.function_more;
      LinearLayout functionMore = ViewBindings.findChildViewById(rootView, id);
      if (functionMore == null) {
        break missingId;
      }

      id = R.id.ipc_bottom;
      ConstraintLayout ipcBottom = ViewBindings.findChildViewById(rootView, id);
      if (ipcBottom == null) {
        break missingId;
      }

      id = R.id.ipc_flex;
      FlexboxLayout ipcFlex = ViewBindings.findChildViewById(rootView, id);
      if (ipcFlex == null) {
        break missingId;
      }

      id = R.id.ipc_more_close;
      ImageView ipcMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (ipcMoreClose == null) {
        break missingId;
      }

      id = R.id.ipc_more_root;
      LinearLayout ipcMoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (ipcMoreRoot == null) {
        break missingId;
      }

      id = R.id.ipc_rtt;
      RttView ipcRtt = ViewBindings.findChildViewById(rootView, id);
      if (ipcRtt == null) {
        break missingId;
      }

      id = R.id.ipc_service_receive;
      TextView ipcServiceReceive = ViewBindings.findChildViewById(rootView, id);
      if (ipcServiceReceive == null) {
        break missingId;
      }

      id = R.id.private_mode_img;
      ImageView privateModeImg = ViewBindings.findChildViewById(rootView, id);
      if (privateModeImg == null) {
        break missingId;
      }

      id = R.id.private_mode_switch;
      LinearLayout privateModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateModeSwitch == null) {
        break missingId;
      }

      id = R.id.psp_action_layout;
      ConstraintLayout pspActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pspActionLayout == null) {
        break missingId;
      }

      id = R.id.psp_blank_v;
      View pspBlankV = ViewBindings.findChildViewById(rootView, id);
      if (pspBlankV == null) {
        break missingId;
      }

      id = R.id.psp_close_v;
      ImageView pspCloseV = ViewBindings.findChildViewById(rootView, id);
      if (pspCloseV == null) {
        break missingId;
      }

      id = R.id.psp_recycle_v;
      // Only presence is checked here; no adapter or layout manager is set, so those are left to
      // the code that uses the binding.
      RecyclerView pspRecycleV = ViewBindings.findChildViewById(rootView, id);
      if (pspRecycleV == null) {
        break missingId;
      }

      id = R.id.record_mp4;
      RecordTimeView recordMp4 = ViewBindings.findChildViewById(rootView, id);
      if (recordMp4 == null) {
        break missingId;
      }

      id = R.id.remote_control;
      RoundMenuView remoteControl = ViewBindings.findChildViewById(rootView, id);
      if (remoteControl == null) {
        break missingId;
      }

      id = R.id.remote_control_2;
      RoundMenuView remoteControl2 = ViewBindings.findChildViewById(rootView, id);
      if (remoteControl2 == null) {
        break missingId;
      }

      id = R.id.remote_control_outer;
      FrameLayout remoteControlOuter = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlOuter == null) {
        break missingId;
      }

      id = R.id.remote_control_outer_2;
      FrameLayout remoteControlOuter2 = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlOuter2 == null) {
        break missingId;
      }

      id = R.id.sd_card;
      LinearLayout sdCard = ViewBindings.findChildViewById(rootView, id);
      if (sdCard == null) {
        break missingId;
      }

      // Only a view under rootView with this id is found, so another layout that reuses the same
      // id name does not interfere with this lookup.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_album;
      LinearLayout videoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbum == null) {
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

      id = R.id.video_ll;
      VideoTalkView videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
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

      id = R.id.video_record_outer;
      LinearLayout videoRecordOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordOuter == null) {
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

      id = R.id.video_screenshot_outer;
      LinearLayout videoScreenshotOuter = ViewBindings.findChildViewById(rootView, id);
      if (videoScreenshotOuter == null) {
        break missingId;
      }

      id = R.id.video_toolbar;
      ConstraintLayout videoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbar == null) {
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

      // Last lookup; once it passes, all ids have resolved and the constructor can run.
      id = R.id.wifi_signal;
      ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignal == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child was found, so a root of the
      // wrong class with all children present still fails at this line.
      return new ActivityIpcBbqBinding((ConstraintLayout) rootView, battery, batteryBar,
          batteryOuter, bottomActionLayout, centerControlLayout, doorBellMsg, functionMore,
          ipcBottom, ipcFlex, ipcMoreClose, ipcMoreRoot, ipcRtt, ipcServiceReceive, privateModeImg,
          privateModeSwitch, pspActionLayout, pspBlankV, pspCloseV, pspRecycleV, recordMp4,
          remoteControl, remoteControl2, remoteControlOuter, remoteControlOuter2, sdCard, toolbar,
          videoAlbum, videoDownSpeed, videoFullScreen, videoFunction, videoLl, videoPlayer,
          videoRecord, videoRecordOuter, videoResolution, videoResolutionText, videoScreenshot,
          videoScreenshotOuter, videoToolbar, videoVoice, videoVoiceOuter, wifiSignal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull return true. The message names
    // only the first missing id, even when later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
