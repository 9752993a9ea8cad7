/*
 * Binds the activity_coon_device_wifi layout, twelve child views plus its LinearLayout root, to
 * typed public fields. Either inflate overload builds the tree and passes the root to bind. bind
 * looks the views up one by one and throws on the first absent id. Callers therefore never see a
 * half-filled binding and can use every field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityCoonDeviceWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceWlanPwd;

  @NonNull
  public final ImageView deviceWlanPwdCopy;

  @NonNull
  public final LinearLayout deviceWlanPwdOuter;

  @NonNull
  public final TextView deviceWlanSsid;

  @NonNull
  public final TextView goToWifiSetting;

  @NonNull
  public final LinearLayout middleWare;

  @NonNull
  public final TextView qrcodeMode;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Parameters are positional and eight of them are TextViews, so swapping two of them in the call
   * from bind would still compile but put views in the wrong fields. The call and this list must
   * stay in the same order.
   */
  private ActivityCoonDeviceWifiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceWlanPwd, @NonNull ImageView deviceWlanPwdCopy,
      @NonNull LinearLayout deviceWlanPwdOuter, @NonNull TextView deviceWlanSsid,
      @NonNull TextView goToWifiSetting, @NonNull LinearLayout middleWare,
      @NonNull TextView qrcodeMode, @NonNull TextView stepOne, @NonNull TextView stepOneText,
      @NonNull TextView stepTwo, @NonNull TextView stepTwoText, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.deviceWlanPwd = deviceWlanPwd;
    this.deviceWlanPwdCopy = deviceWlanPwdCopy;
    this.deviceWlanPwdOuter = deviceWlanPwdOuter;
    this.deviceWlanSsid = deviceWlanSsid;
    this.goToWifiSetting = goToWifiSetting;
    this.middleWare = middleWare;
    this.qrcodeMode = qrcodeMode;
    this.stepOne = stepOne;
    this.stepOneText = stepOneText;
    this.stepTwo = stepTwo;
    this.stepTwoText = stepTwoText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoonDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoonDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added with
    // addView, so bind still receives the inflated layout rather than the parent. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_coon_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoonDeviceWifiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, which also fixes which id is reported:
      // if device_wlan_ssid and step_two were both missing, the exception would name
      // device_wlan_ssid, the earlier of the two.
      id = R.id.device_wlan_pwd;
      TextView deviceWlanPwd = ViewBindings.findChildViewById(rootView, id);
      if (deviceWlanPwd == null) {
        break missingId;
      }

      id = R.id.device_wlan_pwd_copy;
      ImageView deviceWlanPwdCopy = ViewBindings.findChildViewById(rootView, id);
      if (deviceWlanPwdCopy == null) {
        break missingId;
      }

      id = R.id.device_wlan_pwd_outer;
      LinearLayout deviceWlanPwdOuter = ViewBindings.findChildViewById(rootView, id);
      if (deviceWlanPwdOuter == null) {
        break missingId;
      }

      id = R.id.device_wlan_ssid;
      TextView deviceWlanSsid = ViewBindings.findChildViewById(rootView, id);
      if (deviceWlanSsid == null) {
        break missingId;
      }

      id = R.id.go_to_wifi_setting;
      TextView goToWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (goToWifiSetting == null) {
        break missingId;
      }

      id = R.id.middle_ware;
      LinearLayout middleWare = ViewBindings.findChildViewById(rootView, id);
      if (middleWare == null) {
        break missingId;
      }

      id = R.id.qrcode_mode;
      TextView qrcodeMode = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeMode == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_one_text;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.step_two;
      TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.step_two_text;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here after all twelve lookups have passed.
      return new ActivityCoonDeviceWifiBinding((LinearLayout) rootView, deviceWlanPwd,
          deviceWlanPwdCopy, deviceWlanPwdOuter, deviceWlanSsid, goToWifiSetting, middleWare,
          qrcodeMode, stepOne, stepOneText, stepTwo, stepTwoText, toolbar);
    }
    // Only reached through a break, so id holds the lookup that failed; getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
