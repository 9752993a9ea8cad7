/*
 * Binds the dialog_conn_wifi layout, a CardView root with a progress bar and a tip text, to typed
 * fields. The one-argument inflate delegates with no parent, and the three-argument form inflates
 * and can attach the root. Both hand the root to bind, which checks the progress bar and then the
 * tip before building the holder.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogConnWifiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressConnWifi;

  @NonNull
  public final TextView tipConnWifi;

  private DialogConnWifiBinding(@NonNull CardView rootView, @NonNull ProgressBar progressConnWifi,
      @NonNull TextView tipConnWifi) {
    this.rootView = rootView;
    this.progressConnWifi = progressConnWifi;
    this.tipConnWifi = tipConnWifi;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets a given parent shape the root's layout params without
    // adding the root yet.
    View root = inflater.inflate(R.layout.dialog_conn_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnWifiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.progress_conn_wifi;
      ProgressBar progressConnWifi = ViewBindings.findChildViewById(rootView, id);
      if (progressConnWifi == null) {
        break missingId;
      }

      // Reached only when the progress bar was found; if both views are missing, the error names
      // progress_conn_wifi because it is checked first.
      id = R.id.tip_conn_wifi;
      TextView tipConnWifi = ViewBindings.findChildViewById(rootView, id);
      if (tipConnWifi == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DialogConnWifiBinding((CardView) rootView, progressConnWifi, tipConnWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
