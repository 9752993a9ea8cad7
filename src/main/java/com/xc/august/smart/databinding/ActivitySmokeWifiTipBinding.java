/*
 * Binds the activity_smoke_wifi_tip layout, whose root is a LinearLayout, to typed public fields:
 * an image, four step text views, a start text view and a CommonToolBar. Callers use one of the
 * two inflate methods, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up every required child by id before it calls the private constructor. As a result,
 * an instance exists only once all seven children were found, and its final fields never change
 * afterwards.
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

public final class ActivitySmokeWifiTipBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the inflated root to LinearLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView startConfigureTheNetwork;

  @NonNull
  public final TextView stepFour;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepThree;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so instances come only from bind, after each child passed its null check.
   */
  private ActivitySmokeWifiTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView startConfigureTheNetwork, @NonNull TextView stepFour,
      @NonNull TextView stepOne, @NonNull TextView stepThree, @NonNull TextView stepTwo,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.img = img;
    this.startConfigureTheNetwork = startConfigureTheNetwork;
    this.stepFour = stepFour;
    this.stepOne = stepOne;
    this.stepThree = stepThree;
    this.stepTwo = stepTwo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmokeWifiTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmokeWifiTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lets the inflater build layout params for the root. Attaching is
    // done by the explicit addView below, so bind receives the same root view either way. If
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_smoke_wifi_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmokeWifiTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written. For example, if img and start_configure_the_network are
    // found but step_four is not, id still holds R.id.step_four on exit, and step_one, step_three,
    // step_two and toolbar are never searched.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.start_configure_the_network;
      TextView startConfigureTheNetwork = ViewBindings.findChildViewById(rootView, id);
      if (startConfigureTheNetwork == null) {
        break missingId;
      }

      id = R.id.step_four;
      TextView stepFour = ViewBindings.findChildViewById(rootView, id);
      if (stepFour == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_three;
      TextView stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.step_two;
      TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup takes its type from the variable. A view of another class under this id
      // therefore throws ClassCastException here, not the missing-view exception.
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The argument order must match the
      // constructor, whose five TextView parameters would compile in any order.
      return new ActivitySmokeWifiTipBinding((LinearLayout) rootView, img,
          startConfigureTheNetwork, stepFour, stepOne, stepThree, stepTwo, toolbar);
    }
    // Runs only after a break. getResourceName turns the int id into a readable name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
