/*
 * Binds the views of the activity_ipc3 layout to typed final fields so callers reach each child
 * without their own lookups. The inflate methods build the view tree from the layout resource and
 * pass its root to bind. bind looks up every required child by id, then either builds the binding
 * from all of them or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout because bind casts it, and getRoot hands back that same root. Every field is
 * set once in the private constructor, so a binding always reflects the tree it was built from.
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
import com.xc.august.smart.widge.MuteView;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.RoundMenuView;
import com.xc.august.smart.widge.RttView;
import com.xc.august.smart.widge.XCVideoPlayer;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * holding a binding therefore means every field below was found.
 */
public final class ActivityIpc3Binding implements ViewBinding {
  /**
   * The exact view passed to bind, after the ConstraintLayout cast; private, so getRoot is its
   * only way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching R.id, so none is
   * null once a binding exists.
   */
  @NonNull
  public final ImageView aiRecognitionIcon;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final FrameLayout batteryBar;

  @NonNull
  public final ImageView batteryOuter;

  @NonNull
  public final ImageView doorBellMsg;

  @NonNull
  public final ImageView extraFunc;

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
  public final ImageView privateModeSwitch;

  @NonNull
  public final ConstraintLayout pspActionLayout;

  /**
   * Typed as plain View, so any view class placed under psp_blank_v passes the lookup.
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
  public final RoundMenuView remoteControl2;

  @NonNull
  public final FrameLayout remoteControlOuter2;

  @NonNull
  public final ImageView sdCard;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final ImageView videoAlbum;

  @NonNull
  public final ImageView videoChannelChange;

  @NonNull
  public final TextView videoDownSpeed;

  @NonNull
  public final LinearLayout videoFunction;

  @NonNull
  public final LinearLayout videoLeftFunc;

  @NonNull
  public final ImageView videoLeftFuncSwitch;

  @NonNull
  public final ImageView videoLl;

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
  public final ConstraintLayout videoToolbar;

  @NonNull
  public final MuteView videoVoice;

  @NonNull
  public final ImageView wifiSignal;

  /**
   * Arguments follow the field order, and the single call in bind passes them in that same order.
   * Many share a type such as ImageView, so two swapped arguments would still compile but would
   * wire the wrong views to the fields.
   */
  private ActivityIpc3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView aiRecognitionIcon,
      @NonNull ImageView battery, @NonNull FrameLayout batteryBar, @NonNull ImageView batteryOuter,
      @NonNull ImageView doorBellMsg, @NonNull ImageView extraFunc,
      @NonNull ConstraintLayout ipcBottom, @NonNull FlexboxLayout ipcFlex,
      @NonNull ImageView ipcMoreClose, @NonNull LinearLayout ipcMoreRoot, @NonNull RttView ipcRtt,
      @NonNull TextView ipcServiceReceive, @NonNull ImageView privateModeSwitch,
      @NonNull ConstraintLayout pspActionLayout, @NonNull View pspBlankV,
      @NonNull ImageView pspCloseV, @NonNull RecyclerView pspRecycleV,
      @NonNull RecordTimeView recordMp4, @NonNull RoundMenuView remoteControl2,
      @NonNull FrameLayout remoteControlOuter2, @NonNull ImageView sdCard,
      @NonNull CommonToolBar toolbar, @NonNull ImageView videoAlbum,
      @NonNull ImageView videoChannelChange, @NonNull TextView videoDownSpeed,
      @NonNull LinearLayout videoFunction, @NonNull LinearLayout videoLeftFunc,
      @NonNull ImageView videoLeftFuncSwitch, @NonNull ImageView videoLl,
      @NonNull XCVideoPlayer videoPlayer, @NonNull ImageView videoRecord,
      @NonNull FrameLayout videoResolution, @NonNull TextView videoResolutionText,
      @NonNull ImageView videoScreenshot, @NonNull ConstraintLayout videoToolbar,
      @NonNull MuteView videoVoice, @NonNull ImageView wifiSignal) {
    // Only stores references: no view is looked up, checked or changed here.
    this.rootView = rootView;
    this.aiRecognitionIcon = aiRecognitionIcon;
    this.battery = battery;
    this.batteryBar = batteryBar;
    this.batteryOuter = batteryOuter;
    this.doorBellMsg = doorBellMsg;
    this.extraFunc = extraFunc;
    this.ipcBottom = ipcBottom;
    this.ipcFlex = ipcFlex;
    this.ipcMoreClose = ipcMoreClose;
    this.ipcMoreRoot = ipcMoreRoot;
    this.ipcRtt = ipcRtt;
    this.ipcServiceReceive = ipcServiceReceive;
    this.privateModeSwitch = privateModeSwitch;
    this.pspActionLayout = pspActionLayout;
    this.pspBlankV = pspBlankV;
    this.pspCloseV = pspCloseV;
    this.pspRecycleV = pspRecycleV;
    this.recordMp4 = recordMp4;
    this.remoteControl2 = remoteControl2;
    this.remoteControlOuter2 = remoteControlOuter2;
    this.sdCard = sdCard;
    this.toolbar = toolbar;
    this.videoAlbum = videoAlbum;
    this.videoChannelChange = videoChannelChange;
    this.videoDownSpeed = videoDownSpeed;
    this.videoFunction = videoFunction;
    this.videoLeftFunc = videoLeftFunc;
    this.videoLeftFuncSwitch = videoLeftFuncSwitch;
    this.videoLl = videoLl;
    this.videoPlayer = videoPlayer;
    this.videoRecord = videoRecord;
    this.videoResolution = videoResolution;
    this.videoResolutionText = videoResolutionText;
    this.videoScreenshot = videoScreenshot;
    this.videoToolbar = videoToolbar;
    this.videoVoice = videoVoice;
    this.wifiSignal = wifiSignal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object that bind received, not a copy, so changes made through it show in the
    // live tree.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root is neither attached nor given layout params
   * from a container.
   */
  @NonNull
  public static ActivityIpc3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityIpc3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When LayoutInflater attaches, it returns the
    // parent instead of the layout's own root, and bind needs the layout root to find the children
    // and to cast it.
    View root = inflater.inflate(R.layout.activity_ipc3, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same result as letting the inflater attach,
      // while root still refers to the layout's top view.
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws only once the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from these inflate methods, such as a view that already
   * exists. The tree must hold all thirty-seven ids, and its root must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityIpc3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept in "id" for the error message.
    int id;
    // Every break leaves this block and goes on to the error lines below it. The only normal exit
    // is the return at its end, so the code after the block runs only for a missing view.
    missingId: {
      // Lookups run in field order, and the first one that fails decides the error. For example,
      // if both battery and wifi_signal are absent, the message names battery, because battery is
      // checked second and the search stops there.
      id = R.id.ai_recognition_icon;
      // ViewBindings.findChildViewById searches the children of rootView by id and returns null
      // when none matches; the null check below turns that into the break.
      ImageView aiRecognitionIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiRecognitionIcon == null) {
        break missingId;
      }

      id = R.id.battery;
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

      id = R.id.door_bell_msg;
      ImageView doorBellMsg = ViewBindings.findChildViewById(rootView, id);
      if (doorBellMsg == null) {
        break missingId;
      }

      id = R.id.extra_func;
      ImageView extraFunc = ViewBindings.findChildViewById(rootView, id);
      if (extraFunc == null) {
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

      id = R.id.private_mode_switch;
      ImageView privateModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateModeSwitch == null) {
        break missingId;
      }

      id = R.id.psp_action_layout;
      ConstraintLayout pspActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pspActionLayout == null) {
        break missingId;
      }

      // The declared type is View, so only a missing id, and never the view's class, can fail this
      // step.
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

      id = R.id.remote_control_2;
      RoundMenuView remoteControl2 = ViewBindings.findChildViewById(rootView, id);
      if (remoteControl2 == null) {
        break missingId;
      }

      id = R.id.remote_control_outer_2;
      FrameLayout remoteControlOuter2 = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlOuter2 == null) {
        break missingId;
      }

      id = R.id.sd_card;
      ImageView sdCard = ViewBindings.findChildViewById(rootView, id);
      if (sdCard == null) {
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

      id = R.id.video_channel_change;
      ImageView videoChannelChange = ViewBindings.findChildViewById(rootView, id);
      if (videoChannelChange == null) {
        break missingId;
      }

      id = R.id.video_down_speed;
      TextView videoDownSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoDownSpeed == null) {
        break missingId;
      }

      id = R.id.video_function;
      LinearLayout videoFunction = ViewBindings.findChildViewById(rootView, id);
      if (videoFunction == null) {
        break missingId;
      }

      id = R.id.video_left_func;
      LinearLayout videoLeftFunc = ViewBindings.findChildViewById(rootView, id);
      if (videoLeftFunc == null) {
        break missingId;
      }

      id = R.id.video_left_func_switch;
      ImageView videoLeftFuncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoLeftFuncSwitch == null) {
        break missingId;
      }

      id = R.id.video_ll;
      ImageView videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_player;
      // Type comes from the generic return of findChildViewById, so a view of another class under
      // this id fails only with a ClassCastException here, not with the missing-view error.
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

      id = R.id.video_toolbar;
      ConstraintLayout videoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.video_voice;
      MuteView videoVoice = ViewBindings.findChildViewById(rootView, id);
      if (videoVoice == null) {
        break missingId;
      }

      id = R.id.wifi_signal;
      ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignal == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of any other class throws
      // ClassCastException here, even when every child exists.
      return new ActivityIpc3Binding((ConstraintLayout) rootView, aiRecognitionIcon, battery,
          batteryBar, batteryOuter, doorBellMsg, extraFunc, ipcBottom, ipcFlex, ipcMoreClose,
          ipcMoreRoot, ipcRtt, ipcServiceReceive, privateModeSwitch, pspActionLayout, pspBlankV,
          pspCloseV, pspRecycleV, recordMp4, remoteControl2, remoteControlOuter2, sdCard, toolbar,
          videoAlbum, videoChannelChange, videoDownSpeed, videoFunction, videoLeftFunc,
          videoLeftFuncSwitch, videoLl, videoPlayer, videoRecord, videoResolution,
          videoResolutionText, videoScreenshot, videoToolbar, videoVoice, wifiSignal);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry. That readable name is what appears in the message, rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // half-built binding; the message names the first id that was missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
