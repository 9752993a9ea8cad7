/*
 * Binds the ten required views of the activity_infrared_night_vision layout under a LinearLayout
 * root: three ConstraintLayout containers, three CheckBox, three TextView titles and the toolbar.
 * Creation always ends in bind, reached either from the inflate overloads or directly with an
 * inflated root. bind resolves the ids in the same order as the fields, stopping at the first that
 * is absent and throwing NullPointerException with its resource name, so a returned instance has
 * every field set. Nothing here links the three CheckBox views to each other or sets their checked
 * state; that is left to the code using the binding.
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

public final class ActivityInfraredNightVisionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout so callers need no cast.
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
   * Parameters follow the alphabetical order of the view ids that bind also uses, so the
   * eleven-argument call below lines up position by position; several share a type, so a
   * reordering would still compile but swap views silently.
   */
  private ActivityInfraredNightVisionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alwaysHaveNightVisionOn, @NonNull TextView alwaysHaveNightVisionOnTitle,
      @NonNull CheckBox automaticNightVisionSwitch,
      @NonNull TextView automaticNightVisionSwitchTitle, @NonNull CheckBox closeTheNightVision,
      @NonNull TextView closeTheNightVisionTitle, @NonNull ConstraintLayout nightVisionAuto,
      @NonNull ConstraintLayout nightVisionClose, @NonNull ConstraintLayout nightVisionOpen,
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

  /**
   * No parent is given, so the root is not attached and its layout_ attributes produce no layout
   * params.
   */
  @NonNull
  public static ActivityInfraredNightVisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfraredNightVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root; a non-null parent still supplies
    // layout params, and the root is attached below only on request.
    View root = inflater.inflate(R.layout.activity_infrared_night_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfraredNightVisionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that after a break the exception can name the view
    // that was not found.
    int id;
    missingId: {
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

      // Example: if night_vision_auto is absent, the six CheckBox and TextView lookups before it
      // succeed, the break leaves id at R.id.night_vision_auto, and night_vision_close,
      // night_vision_open and toolbar are never searched.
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

      // Reached only when all ten lookups succeed; the cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ActivityInfraredNightVisionBinding((LinearLayout) rootView, alwaysHaveNightVisionOn,
          alwaysHaveNightVisionOnTitle, automaticNightVisionSwitch, automaticNightVisionSwitchTitle,
          closeTheNightVision, closeTheNightVisionTitle, nightVisionAuto, nightVisionClose,
          nightVisionOpen, toolbar);
    }
    // The label and this local share the name missingId without conflict, since Java keeps labels
    // apart from variables; the message ends with the full resource name of the failing id, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
