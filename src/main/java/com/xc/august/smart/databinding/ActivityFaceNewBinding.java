/*
 * Binds the activity_face_new layout, a LinearLayout root, to twelve typed final fields. Five are
 * clickable containers (four LinearLayouts and a FrameLayout). The rest are four TextViews, an
 * ImageView, a TextView named sure and a CommonToolBar. inflate creates the tree and passes it to
 * bind, which resolves all twelve children in a fixed order before constructing. The first missing
 * child stops the search and raises a NullPointerException naming its resource, so callers never
 * see a binding with a null field.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityFaceNewBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot. It is not one of the twelve children found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickFaceNewEmail;

  @NonNull
  public final LinearLayout clickFaceNewId;

  @NonNull
  public final LinearLayout clickFaceNewName;

  @NonNull
  public final LinearLayout clickFaceNewPhone;

  @NonNull
  public final FrameLayout clickFaceNewPortrait;

  @NonNull
  public final TextView faceNewEmail;

  @NonNull
  public final TextView faceNewId;

  @NonNull
  public final TextView faceNewName;

  @NonNull
  public final TextView faceNewPhone;

  @NonNull
  public final ImageView faceNewPortrait;

  @NonNull
  public final TextView sure;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private ActivityFaceNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickFaceNewEmail, @NonNull LinearLayout clickFaceNewId,
      @NonNull LinearLayout clickFaceNewName, @NonNull LinearLayout clickFaceNewPhone,
      @NonNull FrameLayout clickFaceNewPortrait, @NonNull TextView faceNewEmail,
      @NonNull TextView faceNewId, @NonNull TextView faceNewName, @NonNull TextView faceNewPhone,
      @NonNull ImageView faceNewPortrait, @NonNull TextView sure, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.clickFaceNewEmail = clickFaceNewEmail;
    this.clickFaceNewId = clickFaceNewId;
    this.clickFaceNewName = clickFaceNewName;
    this.clickFaceNewPhone = clickFaceNewPhone;
    this.clickFaceNewPortrait = clickFaceNewPortrait;
    this.faceNewEmail = faceNewEmail;
    this.faceNewId = faceNewId;
    this.faceNewName = faceNewName;
    this.faceNewPhone = faceNewPhone;
    this.faceNewPortrait = faceNewPortrait;
    this.sure = sure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's top view rather than the parent.
    // Attachment, when asked for, is done below.
    View root = inflater.inflate(R.layout.activity_face_new, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twelve lookups share this one exit, and the first null jumps past the return. For example,
    // with both face_new_id and sure missing, face_new_id is reached first and is the one named.
    missingId: {
      id = R.id.click_face_new_email;
      LinearLayout clickFaceNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (clickFaceNewEmail == null) {
        break missingId;
      }

      id = R.id.click_face_new_id;
      LinearLayout clickFaceNewId = ViewBindings.findChildViewById(rootView, id);
      if (clickFaceNewId == null) {
        break missingId;
      }

      id = R.id.click_face_new_name;
      LinearLayout clickFaceNewName = ViewBindings.findChildViewById(rootView, id);
      if (clickFaceNewName == null) {
        break missingId;
      }

      id = R.id.click_face_new_phone;
      LinearLayout clickFaceNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (clickFaceNewPhone == null) {
        break missingId;
      }

      id = R.id.click_face_new_portrait;
      FrameLayout clickFaceNewPortrait = ViewBindings.findChildViewById(rootView, id);
      if (clickFaceNewPortrait == null) {
        break missingId;
      }

      id = R.id.face_new_email;
      TextView faceNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (faceNewEmail == null) {
        break missingId;
      }

      id = R.id.face_new_id;
      TextView faceNewId = ViewBindings.findChildViewById(rootView, id);
      if (faceNewId == null) {
        break missingId;
      }

      id = R.id.face_new_name;
      TextView faceNewName = ViewBindings.findChildViewById(rootView, id);
      if (faceNewName == null) {
        break missingId;
      }

      id = R.id.face_new_phone;
      TextView faceNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (faceNewPhone == null) {
        break missingId;
      }

      id = R.id.face_new_portrait;
      ImageView faceNewPortrait = ViewBindings.findChildViewById(rootView, id);
      if (faceNewPortrait == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root must still be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ActivityFaceNewBinding((LinearLayout) rootView, clickFaceNewEmail, clickFaceNewId,
          clickFaceNewName, clickFaceNewPhone, clickFaceNewPortrait, faceNewEmail, faceNewId,
          faceNewName, faceNewPhone, faceNewPortrait, sure, toolbar);
    }
    // id still holds the lookup that failed. getResourceName expands it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
