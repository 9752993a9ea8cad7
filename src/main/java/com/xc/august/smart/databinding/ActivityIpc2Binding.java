/*
 * Gives typed access to the views of the activity_ipc2 layout. The inflate overloads inflate the
 * layout and hand its root to bind. bind looks up each required child by resource ID and stops at
 * the first one that is absent, throwing an exception that names that ID. Only when every lookup
 * succeeds does bind call the private constructor, which stores each view in a final field.
 * Callers then read the public fields directly, or call getRoot to get the top-level view.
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
 * One instance wraps one inflated copy of the layout and does no setup on any view. Every public
 * field is marked non-null, and that holds because bind never reaches the constructor while any
 * lookup result is null.
 */
public final class ActivityIpc2Binding implements ViewBinding {
  /**
   * The root is kept private and is exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final FrameLayout batteryBar;

  @NonNull
  public final ImageView batteryOuter;

  /**
   * This and the other ConstraintLayout fields are children found by ID; only rootView is the
   * layout's top view.
   */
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

  /**
   * FlexboxLayout comes from the Google flexbox library, so that library must be on the classpath
   * for this class to compile.
   */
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
   * Declared as a plain View, so whatever view class sits under psp_blank_v satisfies the lookup
   * without a narrower cast.
   */
  @NonNull
  public final View pspBlankV;

  @NonNull
  public final ImageView pspCloseV;

  /**
   * The binding does not attach an adapter or layout manager; any such setup has to happen after
   * bind returns.
   */
  @NonNull
  public final RecyclerView pspRecycleV;

  @NonNull
  public final RecordTimeView recordMp4;

  @NonNull
  public final RoundMenuView remoteControl;

  /**
   * The ID remote_control_2 becomes the name remoteControl2; the trailing digit is kept in camel
   * case.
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

  /**
   * Typed as VideoTalkView, not as a layout class. The view under video_ll must be of that class,
   * or bind fails with a ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final VideoTalkView videoLl;

  @NonNull
  public final ImageView videoOverturn;

  /**
   * XCVideoPlayer and the other types from the widge package are custom views; this class only
   * holds references to them.
   */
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
  public final LinearLayout videoVideoLl;

  @NonNull
  public final MuteView2 videoVoice;

  @NonNull
  public final LinearLayout videoVoiceOuter;

  @NonNull
  public final ImageView wifiSignal;

  /**
   * Private, so instances come only from bind. Arguments are positional and many share a type,
   * such as the ImageView and LinearLayout ones. If two of them swap places here or at the call in
   * bind, the code still compiles but the fields point at the wrong views.
   */
  private ActivityIpc2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView battery,
      @NonNull FrameLayout batteryBar, @NonNull ImageView batteryOuter,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull LinearLayout centerControlLayout,
      @NonNull LinearLayout doorBellMsg, @NonNull LinearLayout functionMore,
      @NonNull ConstraintLayout ipcBottom, @NonNull FlexboxLayout ipcFlex,
      @NonNull ImageView ipcMoreClose, @NonNull LinearLayout ipcMoreRoot, @NonNull RttView ipcRtt,
      @NonNull TextView ipcServiceReceive, @NonNull ImageView privateModeImg,
      @NonNull LinearLayout privateModeSwitch, @NonNull ConstraintLayout pspActionLayout,
      @NonNull View pspBlankV, @NonNull ImageView pspCloseV, @NonNull RecyclerView pspRecycleV,
      @NonNull RecordTimeView recordMp4, @NonNull RoundMenuView remoteControl,
      @NonNull RoundMenuView remoteControl2, @NonNull FrameLayout remoteControlOuter,
      @NonNull FrameLayout remoteControlOuter2, @NonNull LinearLayout sdCard,
      @NonNull CommonToolBar toolbar, @NonNull LinearLayout videoAlbum,
      @NonNull TextView videoDownSpeed, @NonNull ImageView videoFullScreen,
      @NonNull LinearLayout videoFunction, @NonNull VideoTalkView videoLl,
      @NonNull ImageView videoOverturn, @NonNull XCVideoPlayer videoPlayer,
      @NonNull ImageView videoRecord, @NonNull LinearLayout videoRecordOuter,
      @NonNull FrameLayout videoResolution, @NonNull TextView videoResolutionText,
      @NonNull ImageView videoScreenshot, @NonNull LinearLayout videoScreenshotOuter,
      @NonNull ConstraintLayout videoToolbar, @NonNull LinearLayout videoVideoLl,
      @NonNull MuteView2 videoVoice, @NonNull LinearLayout videoVoiceOuter,
      @NonNull ImageView wifiSignal) {
    // Plain assignments with no null checks; the non-null guarantee rests entirely on the checks
    // in bind.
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
    this.videoOverturn = videoOverturn;
    this.videoPlayer = videoPlayer;
    this.videoRecord = videoRecord;
    this.videoRecordOuter = videoRecordOuter;
    this.videoResolution = videoResolution;
    this.videoResolutionText = videoResolutionText;
    this.videoScreenshot = videoScreenshot;
    this.videoScreenshotOuter = videoScreenshotOuter;
    this.videoToolbar = videoToolbar;
    this.videoVideoLl = videoVideoLl;
    this.videoVoice = videoVoice;
    this.videoVoiceOuter = videoVoiceOuter;
    this.wifiSignal = wifiSignal;
  }

  /**
   * Returns the top view that inflate produced or that was passed to bind. It is the same object
   * for the whole life of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to resolve the root element's
   * layout_ attributes against, so those attributes are not applied.
   */
  @NonNull
  public static ActivityIpc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so that the root's layout parameters are generated for it. A null parent
   * with attachToParent true reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityIpc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag. With true, LayoutInflater returns the parent instead
    // of the inflated root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_ipc2, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view while
      // still honouring the attachToParent request.
      parent.addView(root);
    }
    // Looking views up can still fail here, so inflate throws the same exception as bind when the
    // layout lacks a required ID.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout and must contain every required ID
   * somewhere among its descendants. ViewBindings.findChildViewById searches the whole subtree,
   * not only the direct children.
   */
  @NonNull
  public static ActivityIpc2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its ID.
    int id;
    // The labelled block lets a single break skip both the later lookups and the constructor call.
    // id is declared outside the block so that after a break it still holds the ID that failed.
    // For example, if battery and battery_bar are found but battery_outer is not, id equals
    // R.id.battery_outer when control leaves the block.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are absent the
      // exception names the first one in this order.
      id = R.id.battery;
      // findChildViewById is generic, so assigning its result to an ImageView casts it. A view of
      // another class under this ID throws ClassCastException rather than breaking to the
      // missing-ID path.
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

      // Each lookup below repeats the same pattern: set id first, then search, so a null result
      // leaves id ready for the error message.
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

      // toolbar is the CommonToolBar found by ID; it is a child of the root, not the root itself.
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

      // Holds for every lookup: a view that exists but has the wrong class fails with a cast
      // error, while a view that is absent fails with the missing-ID error below.
      id = R.id.video_ll;
      VideoTalkView videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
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

      id = R.id.video_video_ll;
      LinearLayout videoVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoVideoLl == null) {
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

      // This is the last check. Passing it means every local variable is non-null, which the
      // constructor's annotations rely on.
      id = R.id.wifi_signal;
      ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignal == null) {
        break missingId;
      }

      // rootView is declared as View, so this cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout. The argument order must match the constructor's
      // parameter list exactly.
      return new ActivityIpc2Binding((ConstraintLayout) rootView, battery, batteryBar, batteryOuter,
          bottomActionLayout, centerControlLayout, doorBellMsg, functionMore, ipcBottom, ipcFlex,
          ipcMoreClose, ipcMoreRoot, ipcRtt, ipcServiceReceive, privateModeImg, privateModeSwitch,
          pspActionLayout, pspBlankV, pspCloseV, pspRecycleV, recordMp4, remoteControl,
          remoteControl2, remoteControlOuter, remoteControlOuter2, sdCard, toolbar, videoAlbum,
          videoDownSpeed, videoFullScreen, videoFunction, videoLl, videoOverturn, videoPlayer,
          videoRecord, videoRecordOuter, videoResolution, videoResolutionText, videoScreenshot,
          videoScreenshotOuter, videoToolbar, videoVideoLl, videoVoice, videoVoiceOuter, wifiSignal);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form, so the message shows a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view. inflate and bind both propagate it, since
    // neither catches anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
