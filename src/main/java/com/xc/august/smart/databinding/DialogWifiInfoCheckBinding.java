/*
 * Binds the dialog_wifi_info_check layout, rooted in a CardView, to four TextViews: cancel, sure
 * and two for the SSID and its password. The inflate methods inflate the layout and pass it to
 * bind, which resolves the four children in order and throws on the first one missing. The
 * instance keeps only final references and has no other state.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogWifiInfoCheckBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ssidCheck;

  @NonNull
  public final TextView ssidPwdCheck;

  @NonNull
  public final TextView sure;

  /**
   * All four view parameters are TextViews, so the compiler cannot detect two of them passed in
   * the wrong order.
   */
  private DialogWifiInfoCheckBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull TextView ssidCheck, @NonNull TextView ssidPwdCheck, @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ssidCheck = ssidCheck;
    this.ssidPwdCheck = ssidPwdCheck;
    this.sure = sure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiInfoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiInfoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout parameters;
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wifi_info_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiInfoCheckBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Order of lookups is cancel, ssid_check, ssid_pwd_check, sure; if ssid_check were missing,
    // the exception would name it even if sure were missing as well.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ssid_check;
      TextView ssidCheck = ViewBindings.findChildViewById(rootView, id);
      if (ssidCheck == null) {
        break missingId;
      }

      id = R.id.ssid_pwd_check;
      TextView ssidPwdCheck = ViewBindings.findChildViewById(rootView, id);
      if (ssidPwdCheck == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new DialogWifiInfoCheckBinding((CardView) rootView, cancel, ssidCheck, ssidPwdCheck,
          sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
