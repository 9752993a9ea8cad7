/*
 * Gives typed access to the six required views of the activity_associated_device layout. Inflating
 * and binding an existing tree both end in bind, which finds each child by id and throws a
 * NullPointerException naming the first one absent, so every field of a returned instance is
 * non-null.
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

public final class ActivityAssociatedDeviceBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickFaceAddDevice;

  @NonNull
  public final LinearLayout clickFaceAddRule;

  @NonNull
  public final TextView faceAddDevice;

  @NonNull
  public final TextView faceAddRule;

  @NonNull
  public final TextView submit;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityAssociatedDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickFaceAddDevice, @NonNull LinearLayout clickFaceAddRule,
      @NonNull TextView faceAddDevice, @NonNull TextView faceAddRule, @NonNull TextView submit,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.clickFaceAddDevice = clickFaceAddDevice;
    this.clickFaceAddRule = clickFaceAddRule;
    this.faceAddDevice = faceAddDevice;
    this.faceAddRule = faceAddRule;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssociatedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssociatedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; adding it happens below, and only
    // on request.
    View root = inflater.inflate(R.layout.activity_associated_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssociatedDeviceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run from click_face_add_device down to toolbar; when both submit and toolbar are
    // missing, only submit is reported, because id holds the value set just before the failing
    // lookup.
    missingId: {
      id = R.id.click_face_add_device;
      LinearLayout clickFaceAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (clickFaceAddDevice == null) {
        break missingId;
      }

      id = R.id.click_face_add_rule;
      LinearLayout clickFaceAddRule = ViewBindings.findChildViewById(rootView, id);
      if (clickFaceAddRule == null) {
        break missingId;
      }

      id = R.id.face_add_device;
      TextView faceAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (faceAddDevice == null) {
        break missingId;
      }

      id = R.id.face_add_rule;
      TextView faceAddRule = ViewBindings.findChildViewById(rootView, id);
      if (faceAddRule == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityAssociatedDeviceBinding((LinearLayout) rootView, clickFaceAddDevice,
          clickFaceAddRule, faceAddDevice, faceAddRule, submit, toolbar);
    }
    // For a missing face_add_rule view, id still equals R.id.face_add_rule here and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
