/*
 * Binds the activity_set_device_wifi layout: a LinearLayout root and five required child views,
 * among them an InputPwdView and a CommonToolBar. inflate builds the tree from the layout resource
 * and passes it to bind. bind resolves each id in a fixed order and throws NullPointerException
 * naming the first one missing. Otherwise it hands the views to the private constructor, which
 * keeps them in final fields.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.InputPwdView;

public final class ActivitySetDeviceWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connWifi;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout wlanList;

  @NonNull
  public final InputPwdView wlanPwd;

  @NonNull
  public final TextView wlanText;

  private ActivitySetDeviceWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView connWifi,
      @NonNull CommonToolBar toolbar, @NonNull LinearLayout wlanList,
      @NonNull InputPwdView wlanPwd, @NonNull TextView wlanText) {
    this.rootView = rootView;
    this.connWifi = connWifi;
    this.toolbar = toolbar;
    this.wlanList = wlanList;
    this.wlanPwd = wlanPwd;
    this.wlanText = wlanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no container layout params; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false leaves attaching to addView. attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_set_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDeviceWifiBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break skips the return and reaches the throw below. With conn_wifi and wlan_text both
    // missing, only conn_wifi is named, because it is checked first.
    missingId: {
      id = R.id.conn_wifi;
      TextView connWifi = ViewBindings.findChildViewById(rootView, id);
      if (connWifi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wlan_list;
      LinearLayout wlanList = ViewBindings.findChildViewById(rootView, id);
      if (wlanList == null) {
        break missingId;
      }

      id = R.id.wlan_pwd;
      // The typed assignment casts the result: a wlan_pwd view that is not an InputPwdView throws
      // ClassCastException, not the missing-view error.
      InputPwdView wlanPwd = ViewBindings.findChildViewById(rootView, id);
      if (wlanPwd == null) {
        break missingId;
      }

      id = R.id.wlan_text;
      TextView wlanText = ViewBindings.findChildViewById(rootView, id);
      if (wlanText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed; a root of another
      // class throws ClassCastException here.
      return new ActivitySetDeviceWifiBinding((LinearLayout) rootView, connWifi, toolbar, wlanList,
          wlanPwd, wlanText);
    }
    // The int id is turned into a package:type/name string so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
