/*
 * Binds dialog_set_wifi: a CardView root containing the ssid_tv TextView, the pwd_edt EditText,
 * and TextViews under cancel_wifi and sure_wifi. Both inflate forms route through bind, which
 * checks the four ids in order and throws NullPointerException naming the first one missing.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogSetWifiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelWifi;

  /**
   * Typed as EditText, so callers read and edit its text directly; bind's generic lookup casts to
   * this type.
   */
  @NonNull
  public final EditText pwdEdt;

  @NonNull
  public final TextView ssidTv;

  @NonNull
  public final TextView sureWifi;

  private DialogSetWifiBinding(@NonNull CardView rootView, @NonNull TextView cancelWifi,
      @NonNull EditText pwdEdt, @NonNull TextView ssidTv, @NonNull TextView sureWifi) {
    this.rootView = rootView;
    this.cancelWifi = cancelWifi;
    this.pwdEdt = pwdEdt;
    this.ssidTv = ssidTv;
    this.sureWifi = sureWifi;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the card rather than parent; passing true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_set_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWifiBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel_wifi, pwd_edt, ssid_tv, sure_wifi; if pwd_edt and ssid_tv were both
    // missing, id would hold R.id.pwd_edt when the block breaks, so only that one is reported.
    missingId: {
      id = R.id.cancel_wifi;
      TextView cancelWifi = ViewBindings.findChildViewById(rootView, id);
      if (cancelWifi == null) {
        break missingId;
      }

      id = R.id.pwd_edt;
      EditText pwdEdt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdt == null) {
        break missingId;
      }

      id = R.id.ssid_tv;
      TextView ssidTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidTv == null) {
        break missingId;
      }

      id = R.id.sure_wifi;
      TextView sureWifi = ViewBindings.findChildViewById(rootView, id);
      if (sureWifi == null) {
        break missingId;
      }

      // Reached only when all four views were found, so none of the fields can be null.
      return new DialogSetWifiBinding((CardView) rootView, cancelWifi, pwdEdt, ssidTv, sureWifi);
    }
    // getResourceName turns the numeric id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
