/*
 * Inflates the activity_device_add_next layout and holds typed references to its LinearLayout root
 * and seven views inside it. Both inflate overloads lead into bind, which finds each view by id
 * and passes them all to the private constructor, so an instance exists only once every view has
 * been found. The fields are final and set only by that constructor. Callers read them directly
 * and use getRoot for the top view.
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

public final class ActivityDeviceAddNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceTypeImg;

  @NonNull
  public final TextView cueCopy;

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

  private ActivityDeviceAddNextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceTypeImg, @NonNull TextView cueCopy,
      @NonNull TextView deviceResetText, @NonNull LinearLayout hearBeep,
      @NonNull CheckBox hearBeepCk, @NonNull TextView startConfigureTheNetwork,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.addDeviceTypeImg = addDeviceTypeImg;
    this.cueCopy = cueCopy;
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
  public static ActivityDeviceAddNextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the new root has no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only supplies layout params.
    // When attachToParent is true, parent must be non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.activity_device_add_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddNextBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Lookups run in field order, so when both cue_copy and toolbar are absent, the exception
    // names cue_copy.
    missingId: {
      id = R.id.add_device_type_img;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The result is cast to the declared type, so a view with this id of another class throws
      // ClassCastException here.
      ImageView addDeviceTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTypeImg == null) {
        break missingId;
      }

      id = R.id.cue_copy;
      TextView cueCopy = ViewBindings.findChildViewById(rootView, id);
      if (cueCopy == null) {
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

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDeviceAddNextBinding((LinearLayout) rootView, addDeviceTypeImg, cueCopy,
          deviceResetText, hearBeep, hearBeepCk, startConfigureTheNetwork, toolbar);
    }
    // Reached only through a break; getResourceName returns the full name in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
