/*
 * Inflates activity_device_conn_fail and binds nine views under a LinearLayout root: seven
 * TextViews, the toolbar and a LinearLayout. The fields and the lookups in bind are in
 * alphabetical order of field name rather than numeric order, so conn_fail_four is checked first.
 * Every binding comes from bind, which hands the private constructor a view for every field or
 * throws before any binding exists.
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

public final class ActivityDeviceConnFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alphabetical order places connFailFour before connFailOne, connFailThree and connFailTwo. The
   * constructor takes its arguments in that same order.
   */
  @NonNull
  public final TextView connFailFour;

  @NonNull
  public final TextView connFailOne;

  @NonNull
  public final TextView connFailThree;

  @NonNull
  public final TextView connFailTwo;

  @NonNull
  public final TextView curSsid;

  @NonNull
  public final TextView curSsidPwd;

  @NonNull
  public final TextView deviceConnAgain;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout wifiTip;

  private ActivityDeviceConnFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connFailFour, @NonNull TextView connFailOne,
      @NonNull TextView connFailThree, @NonNull TextView connFailTwo,
      @NonNull TextView curSsid, @NonNull TextView curSsidPwd,
      @NonNull TextView deviceConnAgain, @NonNull CommonToolBar toolbar,
      @NonNull LinearLayout wifiTip) {
    this.rootView = rootView;
    this.connFailFour = connFailFour;
    this.connFailOne = connFailOne;
    this.connFailThree = connFailThree;
    this.connFailTwo = connFailTwo;
    this.curSsid = curSsid;
    this.curSsidPwd = curSsidPwd;
    this.deviceConnAgain = deviceConnAgain;
    this.toolbar = toolbar;
    this.wifiTip = wifiTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnFailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_conn_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnFailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Because checks follow alphabetical order (four, one, three, two), a layout missing both
    // conn_fail_one and conn_fail_two produces a message naming conn_fail_one.
    missingId: {
      id = R.id.conn_fail_four;
      TextView connFailFour = ViewBindings.findChildViewById(rootView, id);
      if (connFailFour == null) {
        break missingId;
      }

      id = R.id.conn_fail_one;
      TextView connFailOne = ViewBindings.findChildViewById(rootView, id);
      if (connFailOne == null) {
        break missingId;
      }

      id = R.id.conn_fail_three;
      TextView connFailThree = ViewBindings.findChildViewById(rootView, id);
      if (connFailThree == null) {
        break missingId;
      }

      id = R.id.conn_fail_two;
      TextView connFailTwo = ViewBindings.findChildViewById(rootView, id);
      if (connFailTwo == null) {
        break missingId;
      }

      id = R.id.cur_ssid;
      // Each lookup casts its result to the declared type. A view with the cur_ssid id that is not
      // a TextView throws ClassCastException rather than breaking out.
      TextView curSsid = ViewBindings.findChildViewById(rootView, id);
      if (curSsid == null) {
        break missingId;
      }

      id = R.id.cur_ssid_pwd;
      TextView curSsidPwd = ViewBindings.findChildViewById(rootView, id);
      if (curSsidPwd == null) {
        break missingId;
      }

      id = R.id.device_conn_again;
      TextView deviceConnAgain = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnAgain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wifi_tip;
      LinearLayout wifiTip = ViewBindings.findChildViewById(rootView, id);
      if (wifiTip == null) {
        break missingId;
      }

      // The arguments must stay in constructor order. Since seven of them are TextViews, swapping
      // two would still compile but would bind the wrong view to a field.
      return new ActivityDeviceConnFailBinding((LinearLayout) rootView, connFailFour, connFailOne,
          connFailThree, connFailTwo, curSsid, curSsidPwd, deviceConnAgain, toolbar, wifiTip);
    }
    // Reached only after a break, with id naming the missing view, formatted as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
