/*
 * Binds dialog_device_added_tip, a CardView holding three text views: device_id, tip_content and
 * tip_sure. inflate creates the root, adds it to a parent if asked, and hands it to bind. bind
 * resolves the three texts in that order and throws on the first one absent.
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

public final class DialogDeviceAddedTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipSure;

  private DialogDeviceAddedTipBinding(@NonNull CardView rootView, @NonNull TextView deviceId,
      @NonNull TextView tipContent, @NonNull TextView tipSure) {
    this.rootView = rootView;
    this.deviceId = deviceId;
    this.tipContent = tipContent;
    this.tipSure = tipSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceAddedTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceAddedTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_added_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceAddedTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If device_id is present but tip_content is not, the break leaves id at R.id.tip_content and
    // tip_sure is never looked up.
    missingId: {
      id = R.id.device_id;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_sure;
      TextView tipSure = ViewBindings.findChildViewById(rootView, id);
      if (tipSure == null) {
        break missingId;
      }

      // Reached only when all three texts were found; a root that is not a CardView fails this
      // cast.
      return new DialogDeviceAddedTipBinding((CardView) rootView, deviceId, tipContent, tipSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers get either a complete
    // holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
