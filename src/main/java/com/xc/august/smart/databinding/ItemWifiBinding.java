/*
 * Binds item_wifi, a ConstraintLayout row with three TextViews and a signal ImageView. inflate
 * produces the view and passes it to bind. bind looks up current_connect_v, secret, ssid and
 * wifi_signal_img in that order and throws, naming the first ID not found; on success every field
 * is populated.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.current_connect_v among the root's descendants; the binding cannot exist
   * without it.
   */
  @NonNull
  public final TextView currentConnectV;

  @NonNull
  public final TextView secret;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final ImageView wifiSignalImg;

  private ItemWifiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentConnectV,
      @NonNull TextView secret, @NonNull TextView ssid, @NonNull ImageView wifiSignalImg) {
    this.rootView = rootView;
    this.currentConnectV = currentConnectV;
    this.secret = secret;
    this.ssid = ssid;
    this.wifiSignalImg = wifiSignalImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. addView below attaches the view, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    int id;
    // The order of the four lookups decides which ID is reported when several are missing. A
    // layout lacking both secret and ssid yields a message naming secret.
    missingId: {
      id = R.id.current_connect_v;
      TextView currentConnectV = ViewBindings.findChildViewById(rootView, id);
      if (currentConnectV == null) {
        break missingId;
      }

      id = R.id.secret;
      TextView secret = ViewBindings.findChildViewById(rootView, id);
      if (secret == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.wifi_signal_img;
      ImageView wifiSignalImg = ViewBindings.findChildViewById(rootView, id);
      if (wifiSignalImg == null) {
        break missingId;
      }

      // The root cast happens only after all children resolve; a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new ItemWifiBinding((ConstraintLayout) rootView, currentConnectV, secret, ssid,
          wifiSignalImg);
    }
    // Reached only via a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
