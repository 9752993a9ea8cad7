/*
 * Binds the activity_night_vision_mode layout to final references for its root LinearLayout and
 * ten required children: three CheckBoxes, three TextViews, three ConstraintLayouts and a
 * CommonToolBar. Both inflate methods end in bind, which looks up every child in a fixed order
 * before the private constructor stores them. As a result, a binding either has all eleven views
 * or is never made.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityNightVisionModeBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which keeps the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alwaysHaveNightVisionOn;

  @NonNull
  public final TextView alwaysHaveNightVisionOnTitle;

  @NonNull
  public final CheckBox automaticNightVisionSwitch;

  @NonNull
  public final TextView automaticNightVisionSwitchTitle;

  @NonNull
  public final CheckBox closeTheNightVision;

  @NonNull
  public final TextView closeTheNightVisionTitle;

  @NonNull
  public final ConstraintLayout nightVisionAuto;

  @NonNull
  public final ConstraintLayout nightVisionClose;

  @NonNull
  public final ConstraintLayout nightVisionOpen;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so the only way to obtain an instance is bind, after all ten lookups succeed; the
   * argument order must match the call at the end of bind.
   */
  private ActivityNightVisionModeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alwaysHaveNightVisionOn,
      @NonNull TextView alwaysHaveNightVisionOnTitle,
      @NonNull CheckBox automaticNightVisionSwitch,
      @NonNull TextView automaticNightVisionSwitchTitle,
      @NonNull CheckBox closeTheNightVision,
      @NonNull TextView closeTheNightVisionTitle,
      @NonNull ConstraintLayout nightVisionAuto,
      @NonNull ConstraintLayout nightVisionClose,
      @NonNull ConstraintLayout nightVisionOpen,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.alwaysHaveNightVisionOn = alwaysHaveNightVisionOn;
    this.alwaysHaveNightVisionOnTitle = alwaysHaveNightVisionOnTitle;
    this.automaticNightVisionSwitch = automaticNightVisionSwitch;
    this.automaticNightVisionSwitchTitle = automaticNightVisionSwitchTitle;
    this.closeTheNightVision = closeTheNightVision;
    this.closeTheNightVisionTitle = closeTheNightVisionTitle;
    this.nightVisionAuto = nightVisionAuto;
    this.nightVisionClose = nightVisionClose;
    this.nightVisionOpen = nightVisionOpen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightVisionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightVisionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; the inflater still uses a non-null parent to build
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_night_vision_mode, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightVisionModeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      // The order of these ten lookups decides which ID is reported when more than one child is
      // absent: the first failure stops the block, and the later lookups are never tried.
      id = R.id.always_have_night_vision_on;
      CheckBox alwaysHaveNightVisionOn = ViewBindings.findChildViewById(rootView, id);
      if (alwaysHaveNightVisionOn == null) {
        break missingId;
      }

      id = R.id.always_have_night_vision_on_title;
      TextView alwaysHaveNightVisionOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (alwaysHaveNightVisionOnTitle == null) {
        break missingId;
      }

      id = R.id.automatic_night_vision_switch;
      CheckBox automaticNightVisionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automaticNightVisionSwitch == null) {
        break missingId;
      }

      id = R.id.automatic_night_vision_switch_title;
      TextView automaticNightVisionSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (automaticNightVisionSwitchTitle == null) {
        break missingId;
      }

      id = R.id.close_the_night_vision;
      CheckBox closeTheNightVision = ViewBindings.findChildViewById(rootView, id);
      if (closeTheNightVision == null) {
        break missingId;
      }

      id = R.id.close_the_night_vision_title;
      TextView closeTheNightVisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (closeTheNightVisionTitle == null) {
        break missingId;
      }

      // The three ConstraintLayouts are looked up only after all three CheckBoxes and the three
      // TextViews have been found.
      id = R.id.night_vision_auto;
      ConstraintLayout nightVisionAuto = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionAuto == null) {
        break missingId;
      }

      id = R.id.night_vision_close;
      ConstraintLayout nightVisionClose = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionClose == null) {
        break missingId;
      }

      id = R.id.night_vision_open;
      ConstraintLayout nightVisionOpen = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionOpen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of any other type throws ClassCastException here
      // rather than the missing-view exception.
      return new ActivityNightVisionModeBinding((LinearLayout) rootView, alwaysHaveNightVisionOn,
          alwaysHaveNightVisionOnTitle, automaticNightVisionSwitch, automaticNightVisionSwitchTitle,
          closeTheNightVision, closeTheNightVisionTitle, nightVisionAuto, nightVisionClose,
          nightVisionOpen, toolbar);
    }
    // id is left at the failing lookup; for example, if only night_vision_close is absent, the
    // seven earlier lookups pass and the message names it as package:id/night_vision_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
