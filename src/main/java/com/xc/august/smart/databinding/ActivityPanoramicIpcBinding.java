/*
 * Binds the children of the activity_panoramic_ipc layout to typed, non-null fields so callers can
 * reach each view without their own id lookups. Either inflate overload inflates the layout,
 * attaches it to a parent by hand if asked, and passes the root to bind. bind resolves every child
 * by id in a fixed order and calls the private constructor only once all of them are found. If any
 * child is absent, bind throws a NullPointerException naming the first missing id instead of
 * returning a partial binding. The root must be a ConstraintLayout, and getRoot hands back that
 * same instance.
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

import com.google.android.flexbox.FlexboxLayout;
import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.MuteView2;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.RttView;
import com.xc.august.smart.widge.VideoTalkView;
import com.xc.august.smart.widge.XCVideoPlayer;

/**
 * Each field is assigned once in the constructor and is final, so a binding stays tied to the one
 * view tree it was built from and never points at views from a re-inflated layout.
 */
public final class ActivityPanoramicIpcBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * battery and batteryOuter are two distinct ImageViews looked up from the ids battery and
   * battery_outer. The same pairing of a view with an ...Outer sibling recurs for videoRecord,
   * videoScreenshot and videoVoice, whose Outer views are LinearLayouts.
   */
  @NonNull
  public final ImageView battery;

  @NonNull
  public final ImageView batteryOuter;

  @NonNull
  public final ConstraintLayout bottomActionLayout;

  /**
   * connState is the FrameLayout from conn_state, and connStateText is a separate TextView from
   * conn_state_text. videoResolution and videoResolutionText follow the same split.
   */
  @NonNull
  public final FrameLayout connState;

  @NonNull
  public final TextView connStateText;

  @NonNull
  public final LinearLayout doorBellMsg;

  @NonNull
  public final LinearLayout functionMore;

  @NonNull
  public final ConstraintLayout ipcBottom;

  /**
   * The view with id ipc_flex must be a com.google.android.flexbox.FlexboxLayout in the layout, or
   * the assignment in bind fails with a ClassCastException.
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
  public final RecordTimeView recordMp4;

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
  public final ImageView videoOverturn;

  /**
   * Two separate XCVideoPlayer fields are bound, this one from video_panoramic and the next from
   * video_player. Because they share a type, nothing but the field name tells them apart.
   */
  @NonNull
  public final XCVideoPlayer videoPanoramic;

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
  public final FrameLayout videoTemp;

  @NonNull
  public final ConstraintLayout videoToolbar;

  @NonNull
  public final MuteView2 videoVoice;

  @NonNull
  public final LinearLayout videoVoiceOuter;

  @NonNull
  public final ImageView wifiSignal;

  /**
   * Called only from bind, after every lookup succeeded. Many adjacent parameters share a type
   * (battery and batteryOuter are both ImageView), so swapping two arguments would still compile
   * but would bind the wrong views.
   */
  private ActivityPanoramicIpcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView battery, @NonNull ImageView batteryOuter,
      @NonNull ConstraintLayout bottomActionLayout, @NonNull FrameLayout connState,
      @NonNull TextView connStateText, @NonNull LinearLayout doorBellMsg,
      @NonNull LinearLayout functionMore, @NonNull ConstraintLayout ipcBottom,
      @NonNull FlexboxLayout ipcFlex, @NonNull ImageView ipcMoreClose,
      @NonNull LinearLayout ipcMoreRoot, @NonNull RttView ipcRtt,
      @NonNull TextView ipcServiceReceive, @NonNull ImageView privateModeImg,
      @NonNull LinearLayout privateModeSwitch, @NonNull RecordTimeView recordMp4,
      @NonNull LinearLayout sdCard, @NonNull CommonToolBar toolbar, @NonNull LinearLayout videoAlbum,
      @NonNull TextView videoDownSpeed, @NonNull ImageView videoFullScreen,
      @NonNull LinearLayout videoFunction, @NonNull VideoTalkView videoLl,
      @NonNull ImageView videoOverturn, @NonNull XCVideoPlayer videoPanoramic,
      @NonNull XCVideoPlayer videoPlayer, @NonNull ImageView videoRecord,
      @NonNull LinearLayout videoRecordOuter, @NonNull FrameLayout videoResolution,
      @NonNull TextView videoResolutionText, @NonNull ImageView videoScreenshot,
      @NonNull LinearLayout videoScreenshotOuter, @NonNull FrameLayout videoTemp,
      @NonNull ConstraintLayout videoToolbar, @NonNull MuteView2 videoVoice,
      @NonNull LinearLayout videoVoiceOuter, @NonNull ImageView wifiSignal) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryOuter = batteryOuter;
    this.bottomActionLayout = bottomActionLayout;
    this.connState = connState;
    this.connStateText = connStateText;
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
    this.recordMp4 = recordMp4;
    this.sdCard = sdCard;
    this.toolbar = toolbar;
    this.videoAlbum = videoAlbum;
    this.videoDownSpeed = videoDownSpeed;
    this.videoFullScreen = videoFullScreen;
    this.videoFunction = videoFunction;
    this.videoLl = videoLl;
    this.videoOverturn = videoOverturn;
    this.videoPanoramic = videoPanoramic;
    this.videoPlayer = videoPlayer;
    this.videoRecord = videoRecord;
    this.videoRecordOuter = videoRecordOuter;
    this.videoResolution = videoResolution;
    this.videoResolutionText = videoResolutionText;
    this.videoScreenshot = videoScreenshot;
    this.videoScreenshotOuter = videoScreenshotOuter;
    this.videoTemp = videoTemp;
    this.videoToolbar = videoToolbar;
    this.videoVoice = videoVoice;
    this.videoVoiceOuter = videoVoiceOuter;
    this.wifiSignal = wifiSignal;
  }

  /**
   * Returns the same object that was passed to bind, cast to ConstraintLayout. Callers that
   * inflated through this class put this view on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment. The root gets no layout params from a parent, and the
   * caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityPanoramicIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPanoramicIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested. A non-null parent
    // still supplies layout params for the root, and the attaching itself is done explicitly on
    // the next lines.
    View root = inflater.inflate(R.layout.activity_panoramic_ipc, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent with the layout params produced during
      // inflation.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below, each with a view of the
   * matching type. A wrong root type fails at the final cast, and a wrong child type fails at that
   * child's assignment.
   */
  @NonNull
  public static ActivityPanoramicIpcBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block is the failure path. Each break jumps past the return to the error code,
    // and that code is reached only through a break, because the success path returns from inside
    // the block.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was just
      // searched for and not found.
      id = R.id.battery;
      // The lookup searches the views below rootView, and the generic result is assigned straight
      // to the declared type.
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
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

      id = R.id.conn_state;
      FrameLayout connState = ViewBindings.findChildViewById(rootView, id);
      if (connState == null) {
        break missingId;
      }

      id = R.id.conn_state_text;
      TextView connStateText = ViewBindings.findChildViewById(rootView, id);
      if (connStateText == null) {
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

      // R.id.toolbar is also looked up by the other bindings here. Ids are shared across layouts,
      // but each lookup searches only its own rootView.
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

      id = R.id.video_overturn;
      ImageView videoOverturn = ViewBindings.findChildViewById(rootView, id);
      if (videoOverturn == null) {
        break missingId;
      }

      id = R.id.video_panoramic;
      XCVideoPlayer videoPanoramic = ViewBindings.findChildViewById(rootView, id);
      if (videoPanoramic == null) {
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

      id = R.id.video_temp;
      FrameLayout videoTemp = ViewBindings.findChildViewById(rootView, id);
      if (videoTemp == null) {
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

      // wifi_signal is checked last, so failing here means all earlier children were found.
      id = R.id.wifi_signal;
      ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignal == null) {
        break missingId;
      }

      // At this point every child is non-null. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ActivityPanoramicIpcBinding((ConstraintLayout) rootView, battery, batteryOuter,
          bottomActionLayout, connState, connStateText, doorBellMsg, functionMore, ipcBottom,
          ipcFlex, ipcMoreClose, ipcMoreRoot, ipcRtt, ipcServiceReceive, privateModeImg,
          privateModeSwitch, recordMp4, sdCard, toolbar, videoAlbum, videoDownSpeed,
          videoFullScreen, videoFunction, videoLl, videoOverturn, videoPanoramic, videoPlayer,
          videoRecord, videoRecordOuter, videoResolution, videoResolutionText, videoScreenshot,
          videoScreenshotOuter, videoTemp, videoToolbar, videoVoice, videoVoiceOuter, wifiSignal);
    }
    // getResourceName yields the package:id/name form. If ipc_rtt is missing, the checks through
    // ipc_more_root pass, id is R.id.ipc_rtt, and the message ends in id/ipc_rtt. Later ids are
    // never checked, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
