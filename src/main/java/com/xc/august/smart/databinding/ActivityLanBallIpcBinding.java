/*
 * Gives typed access to the fourteen required child views of the activity_lan_ball_ipc layout.
 * These include battery and Wi-Fi images, speed and resolution labels, an RttView, three
 * ComposeView hosts and a nested ConstraintLayout. The inflate methods produce a root and pass it
 * to bind, which checks each id in a fixed order and only then calls the private constructor. The
 * first id not found aborts binding with a NullPointerException carrying that id's resource name.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.RttView;

public final class ActivityLanBallIpcBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to ConstraintLayout before
   * storing it here.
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
  public final ComposeView ipcBottom;

  @NonNull
  public final RttView ipcRtt;

  @NonNull
  public final TextView ipcServiceReceive;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final ComposeView videoCompose;

  @NonNull
  public final ComposeView videoComposeOne;

  @NonNull
  public final TextView videoDownSpeed;

  @NonNull
  public final FrameLayout videoResolution;

  @NonNull
  public final TextView videoResolutionText;

  /**
   * A ConstraintLayout nested inside the root, not the root itself. bind finds it because the
   * lookup searches the root's descendants.
   */
  @NonNull
  public final ConstraintLayout videoToolbar;

  @NonNull
  public final ImageView wifiSignal;

  /**
   * Private, so the only way to obtain an instance is through bind, which supplies all fifteen
   * views non-null.
   */
  private ActivityLanBallIpcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView battery,
      @NonNull FrameLayout batteryBar, @NonNull ImageView batteryOuter,
      @NonNull ComposeView ipcBottom, @NonNull RttView ipcRtt, @NonNull TextView ipcServiceReceive,
      @NonNull CommonToolBar toolbar, @NonNull ComposeView videoCompose,
      @NonNull ComposeView videoComposeOne, @NonNull TextView videoDownSpeed,
      @NonNull FrameLayout videoResolution, @NonNull TextView videoResolutionText,
      @NonNull ConstraintLayout videoToolbar, @NonNull ImageView wifiSignal) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryBar = batteryBar;
    this.batteryOuter = batteryOuter;
    this.ipcBottom = ipcBottom;
    this.ipcRtt = ipcRtt;
    this.ipcServiceReceive = ipcServiceReceive;
    this.toolbar = toolbar;
    this.videoCompose = videoCompose;
    this.videoComposeOne = videoComposeOne;
    this.videoDownSpeed = videoDownSpeed;
    this.videoResolution = videoResolution;
    this.videoResolutionText = videoResolutionText;
    this.videoToolbar = videoToolbar;
    this.wifiSignal = wifiSignal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanBallIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanBallIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the value passed to bind.
    // When attachToParent is true, the root is added to parent afterwards, and a null parent then
    // throws in addView.
    View root = inflater.inflate(R.layout.activity_lan_ball_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanBallIpcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so a break reports the exact view that failed. For
    // example, if ipc_rtt is absent, battery through ipc_bottom pass, and the exception names
    // ipc_rtt even when later ids are also absent.
    missingId: {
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

      id = R.id.ipc_bottom;
      ComposeView ipcBottom = ViewBindings.findChildViewById(rootView, id);
      if (ipcBottom == null) {
        break missingId;
      }

      id = R.id.ipc_rtt;
      // The assignment fixes the expected class; if the view under ipc_rtt is not an RttView, a
      // ClassCastException is thrown here rather than a null being returned.
      RttView ipcRtt = ViewBindings.findChildViewById(rootView, id);
      if (ipcRtt == null) {
        break missingId;
      }

      id = R.id.ipc_service_receive;
      TextView ipcServiceReceive = ViewBindings.findChildViewById(rootView, id);
      if (ipcServiceReceive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_compose;
      ComposeView videoCompose = ViewBindings.findChildViewById(rootView, id);
      if (videoCompose == null) {
        break missingId;
      }

      id = R.id.video_compose_one;
      ComposeView videoComposeOne = ViewBindings.findChildViewById(rootView, id);
      if (videoComposeOne == null) {
        break missingId;
      }

      id = R.id.video_down_speed;
      TextView videoDownSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoDownSpeed == null) {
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

      id = R.id.video_toolbar;
      ConstraintLayout videoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbar == null) {
        break missingId;
      }

      id = R.id.wifi_signal;
      ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignal == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root cast fails with
      // ClassCastException for any root that is not a ConstraintLayout.
      return new ActivityLanBallIpcBinding((ConstraintLayout) rootView, battery, batteryBar,
          batteryOuter, ipcBottom, ipcRtt, ipcServiceReceive, toolbar, videoCompose, videoComposeOne,
          videoDownSpeed, videoResolution, videoResolutionText, videoToolbar, wifiSignal);
    }
    // The int id is turned into its package:id/entry name so the exception message identifies the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
