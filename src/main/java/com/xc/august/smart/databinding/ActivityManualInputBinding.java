/*
 * Binds the activity_manual_input layout to final, typed references for its root LinearLayout and
 * ten required children: one LinearLayout, seven TextViews, a CommonToolBar and a WithDelEdiText.
 * Both inflate methods end in bind, and bind can also be called directly on a view that is already
 * inflated. bind finds every child by ID before it builds the object, so a binding either holds
 * all its views or is never created.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityManualInputBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDevicePreset;

  @NonNull
  public final TextView bedroom;

  @NonNull
  public final TextView corridor;

  @NonNull
  public final TextView forgetLoginPwd;

  @NonNull
  public final TextView livingRoom;

  @NonNull
  public final TextView manualInputSure;

  @NonNull
  public final TextView setDeviceNameTip;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final WithDelEdiText uniformInput;

  @NonNull
  public final TextView unregisterTip;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored as is.
   */
  private ActivityManualInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addDevicePreset, @NonNull TextView bedroom, @NonNull TextView corridor,
      @NonNull TextView forgetLoginPwd, @NonNull TextView livingRoom,
      @NonNull TextView manualInputSure, @NonNull TextView setDeviceNameTip,
      @NonNull CommonToolBar toolbar, @NonNull WithDelEdiText uniformInput,
      @NonNull TextView unregisterTip) {
    this.rootView = rootView;
    this.addDevicePreset = addDevicePreset;
    this.bedroom = bedroom;
    this.corridor = corridor;
    this.forgetLoginPwd = forgetLoginPwd;
    this.livingRoom = livingRoom;
    this.manualInputSure = manualInputSure;
    this.setDeviceNameTip = setDeviceNameTip;
    this.toolbar = toolbar;
    this.uniformInput = uniformInput;
    this.unregisterTip = unregisterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so root is the layout itself;
    // the parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_manual_input, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualInputBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      id = R.id.add_device_preset;
      LinearLayout addDevicePreset = ViewBindings.findChildViewById(rootView, id);
      if (addDevicePreset == null) {
        break missingId;
      }

      id = R.id.bedroom;
      TextView bedroom = ViewBindings.findChildViewById(rootView, id);
      if (bedroom == null) {
        break missingId;
      }

      id = R.id.corridor;
      TextView corridor = ViewBindings.findChildViewById(rootView, id);
      if (corridor == null) {
        break missingId;
      }

      id = R.id.forget_login_pwd;
      TextView forgetLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetLoginPwd == null) {
        break missingId;
      }

      id = R.id.living_room;
      TextView livingRoom = ViewBindings.findChildViewById(rootView, id);
      if (livingRoom == null) {
        break missingId;
      }

      id = R.id.manual_input_sure;
      TextView manualInputSure = ViewBindings.findChildViewById(rootView, id);
      if (manualInputSure == null) {
        break missingId;
      }

      id = R.id.set_device_name_tip;
      TextView setDeviceNameTip = ViewBindings.findChildViewById(rootView, id);
      if (setDeviceNameTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uniform_input;
      WithDelEdiText uniformInput = ViewBindings.findChildViewById(rootView, id);
      if (uniformInput == null) {
        break missingId;
      }

      id = R.id.unregister_tip;
      TextView unregisterTip = ViewBindings.findChildViewById(rootView, id);
      if (unregisterTip == null) {
        break missingId;
      }

      // The cast holds only when the view passed to bind is a LinearLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityManualInputBinding((LinearLayout) rootView, addDevicePreset, bedroom,
          corridor, forgetLoginPwd, livingRoom, manualInputSure, setDeviceNameTip, toolbar,
          uniformInput, unregisterTip);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed; for example,
    // with no bedroom view the message ends in a name of the form package:id/bedroom. Only the
    // first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
