/*
 * Binds dialog_scene_mode: a ConstraintLayout root with two TextViews under scene_mode_sure and
 * scene_mode_title. inflate creates the views and passes the root to bind, which checks both ids
 * in that order and returns a binding only when both are present.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogSceneModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sceneModeSure;

  @NonNull
  public final TextView sceneModeTitle;

  private DialogSceneModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sceneModeSure, @NonNull TextView sceneModeTitle) {
    this.rootView = rootView;
    this.sceneModeSure = sceneModeSure;
    this.sceneModeTitle = sceneModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSceneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the method still returns this layout's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scene_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so on a break id names the missing view: scene_mode_sure is
    // checked before scene_mode_title, and if both are absent only scene_mode_sure is reported.
    missingId: {
      id = R.id.scene_mode_sure;
      TextView sceneModeSure = ViewBindings.findChildViewById(rootView, id);
      if (sceneModeSure == null) {
        break missingId;
      }

      id = R.id.scene_mode_title;
      TextView sceneModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneModeTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new DialogSceneModeBinding((ConstraintLayout) rootView, sceneModeSure, sceneModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
