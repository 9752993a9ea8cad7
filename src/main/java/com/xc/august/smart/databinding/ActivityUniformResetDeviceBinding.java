/*
 * Binds the views of the reset-device layout: an image, a text, a LinearLayout with its CheckBox,
 * another text and the toolbar. inflate builds the layout from its resource and passes the root to
 * bind. bind finds the six views by id in order and returns a binding only when all of them are
 * present; otherwise it throws with the missing id's name. getRoot returns the LinearLayout root.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityUniformResetDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceResetImg;

  @NonNull
  public final TextView deviceResetText;

  @NonNull
  public final LinearLayout hearBeep;

  @NonNull
  public final CheckBox hearBeepCk;

  @NonNull
  public final TextView startConfigureTheNetwork;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Only bind calls this constructor, after confirming that every view exists.
   */
  private ActivityUniformResetDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceResetImg, @NonNull TextView deviceResetText,
      @NonNull LinearLayout hearBeep, @NonNull CheckBox hearBeepCk,
      @NonNull TextView startConfigureTheNetwork, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.deviceResetImg = deviceResetImg;
    this.deviceResetText = deviceResetText;
    this.hearBeep = hearBeep;
    this.hearBeepCk = hearBeepCk;
    this.startConfigureTheNetwork = startConfigureTheNetwork;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniformResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniformResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the inflated root, which bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_uniform_reset_device, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniformResetDeviceBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the throw after the block can name it.
    int id;
    // Any null lookup breaks out of this block. The views are checked in the order
    // device_reset_img, device_reset_text, hear_beep, hear_beep_ck, start_configure_the_network,
    // toolbar, and only the first missing one is reported.
    missingId: {
      id = R.id.device_reset_img;
      ImageView deviceResetImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetImg == null) {
        break missingId;
      }

      id = R.id.device_reset_text;
      TextView deviceResetText = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetText == null) {
        break missingId;
      }

      id = R.id.hear_beep;
      LinearLayout hearBeep = ViewBindings.findChildViewById(rootView, id);
      if (hearBeep == null) {
        break missingId;
      }

      id = R.id.hear_beep_ck;
      CheckBox hearBeepCk = ViewBindings.findChildViewById(rootView, id);
      if (hearBeepCk == null) {
        break missingId;
      }

      id = R.id.start_configure_the_network;
      TextView startConfigureTheNetwork = ViewBindings.findChildViewById(rootView, id);
      if (startConfigureTheNetwork == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; otherwise
      // ClassCastException is thrown.
      return new ActivityUniformResetDeviceBinding((LinearLayout) rootView, deviceResetImg,
          deviceResetText, hearBeep, hearBeepCk, startConfigureTheNetwork, toolbar);
    }
    // The resource name is resolved only on the failure path, so a successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
