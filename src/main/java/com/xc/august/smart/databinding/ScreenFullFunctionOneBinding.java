/*
 * Binds the screen_full_function_one layout, whose ConstraintLayout root holds the controls for
 * overturn, record, screenshot, toggle, a resolution label and a MuteView. The root is also
 * exposed as screenFullFunction. bind checks the five image and text children and the MuteView in
 * order, and throws on the first that is missing. inflate is the usual entry, with bind available
 * for a root inflated elsewhere.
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
import com.xc.august.smart.widge.MuteView;

public final class ScreenFullFunctionOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. It is taken from the root rather than looked up, so it can never
   * be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout screenFullFunction;

  @NonNull
  public final ImageView screenFullOverturn;

  @NonNull
  public final ImageView screenFullRecord;

  @NonNull
  public final TextView screenFullResolution;

  @NonNull
  public final ImageView screenFullScreenshot;

  @NonNull
  public final ImageView screenFullToggle;

  /**
   * MuteView is an app widget. A view with this id of another class fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final MuteView screenFullVoice;

  private ScreenFullFunctionOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout screenFullFunction, @NonNull ImageView screenFullOverturn,
      @NonNull ImageView screenFullRecord, @NonNull TextView screenFullResolution,
      @NonNull ImageView screenFullScreenshot, @NonNull ImageView screenFullToggle,
      @NonNull MuteView screenFullVoice) {
    this.rootView = rootView;
    this.screenFullFunction = screenFullFunction;
    this.screenFullOverturn = screenFullOverturn;
    this.screenFullRecord = screenFullRecord;
    this.screenFullResolution = screenFullResolution;
    this.screenFullScreenshot = screenFullScreenshot;
    this.screenFullToggle = screenFullToggle;
    this.screenFullVoice = screenFullVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFullFunctionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFullFunctionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_full_function_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFullFunctionOneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The cast on the first line runs before any lookup, so a non-ConstraintLayout root throws
    // ClassCastException before any missing child can be reported.
    missingId: {
      ConstraintLayout screenFullFunction = (ConstraintLayout) rootView;

      // Checks run as overturn, record, resolution, screenshot, toggle, voice. If only the voice
      // control is absent, the error names screen_full_voice.
      id = R.id.screen_full_overturn;
      ImageView screenFullOverturn = ViewBindings.findChildViewById(rootView, id);
      if (screenFullOverturn == null) {
        break missingId;
      }

      id = R.id.screen_full_record;
      ImageView screenFullRecord = ViewBindings.findChildViewById(rootView, id);
      if (screenFullRecord == null) {
        break missingId;
      }

      id = R.id.screen_full_resolution;
      TextView screenFullResolution = ViewBindings.findChildViewById(rootView, id);
      if (screenFullResolution == null) {
        break missingId;
      }

      id = R.id.screen_full_screenshot;
      ImageView screenFullScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenFullScreenshot == null) {
        break missingId;
      }

      id = R.id.screen_full_toggle;
      ImageView screenFullToggle = ViewBindings.findChildViewById(rootView, id);
      if (screenFullToggle == null) {
        break missingId;
      }

      id = R.id.screen_full_voice;
      MuteView screenFullVoice = ViewBindings.findChildViewById(rootView, id);
      if (screenFullVoice == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as screenFullFunction, so both fields hold the
      // same object.
      return new ScreenFullFunctionOneBinding((ConstraintLayout) rootView, screenFullFunction,
          screenFullOverturn, screenFullRecord, screenFullResolution, screenFullScreenshot,
          screenFullToggle, screenFullVoice);
    }
    // id still holds the id of the lookup that returned null, since each one sets id just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
