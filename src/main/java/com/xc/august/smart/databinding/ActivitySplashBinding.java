/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to typed fields: a
 * background image, app name and tip texts, a logo, a LinearLayout and a Guideline. bind looks up
 * the children by id in order and throws a NullPointerException naming the first missing id. It
 * constructs the binding only when all of them are found. The root field is not looked up: it is
 * the root view itself, so it and getRoot() refer to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView otherBg;

  /**
   * Same object as rootView, offered as a public field in addition to getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView splashAppName;

  /**
   * A Guideline is an ordinary View child of the ConstraintLayout, so the id lookup returns it
   * like any other child.
   */
  @NonNull
  public final Guideline splashHalf;

  @NonNull
  public final LinearLayout splashLayout;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final TextView splashTip;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView otherBg,
      @NonNull ConstraintLayout root, @NonNull TextView splashAppName,
      @NonNull Guideline splashHalf, @NonNull LinearLayout splashLayout,
      @NonNull ImageView splashLogo, @NonNull TextView splashTip) {
    this.rootView = rootView;
    this.otherBg = otherBg;
    this.root = root;
    this.splashAppName = splashAppName;
    this.splashHalf = splashHalf;
    this.splashLayout = splashLayout;
    this.splashLogo = splashLogo;
    this.splashTip = splashTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below. With attachToParent true, parent must be
    // non-null or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // other_bg is checked first, before the root cast. If other_bg is missing, the block exits
    // with that id before any cast happens.
    missingId: {
      id = R.id.other_bg;
      ImageView otherBg = ViewBindings.findChildViewById(rootView, id);
      if (otherBg == null) {
        break missingId;
      }

      // A cast with no lookup, so it can never trigger the missing-view exception. A root of
      // another type throws ClassCastException here, but only after other_bg was found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.splash_app_name;
      TextView splashAppName = ViewBindings.findChildViewById(rootView, id);
      if (splashAppName == null) {
        break missingId;
      }

      id = R.id.splash_half;
      Guideline splashHalf = ViewBindings.findChildViewById(rootView, id);
      if (splashHalf == null) {
        break missingId;
      }

      // Unlike the other ids here, splashLayout is camel case, so R.id.splashLayout must match the
      // id exactly as written in the layout.
      id = R.id.splashLayout;
      LinearLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_tip;
      TextView splashTip = ViewBindings.findChildViewById(rootView, id);
      if (splashTip == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object is passed both as rootView and as root.
      return new ActivitySplashBinding((ConstraintLayout) rootView, otherBg, root, splashAppName,
          splashHalf, splashLayout, splashLogo, splashTip);
    }
    // getResourceName gives the missing child's name, for example package:id/splash_logo, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
