/*
 * Gives typed access to the item_face_manage layout, whose root is a SwipeMenuView. The root holds
 * a delete text view, an inner ConstraintLayout, a portrait image and three text views. Both
 * inflate overloads produce the tree and call bind. bind checks six children in order, then casts
 * the root to fill both rootView and swipe. The first missing child aborts binding with a
 * NullPointerException that names it.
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
import com.xc.august.smart.widge.SwipeMenuView;

public final class ItemFaceManageBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView faceAssociated;

  @NonNull
  public final TextView faceName;

  @NonNull
  public final ConstraintLayout facePeopleRoot;

  @NonNull
  public final TextView facePhone;

  @NonNull
  public final ImageView facePortrait;

  /**
   * Holds the same object as rootView and getRoot, since bind fills both from the one root view.
   */
  @NonNull
  public final SwipeMenuView swipe;

  /**
   * Private, so every instance has passed bind's six null checks and its root cast.
   */
  private ItemFaceManageBinding(@NonNull SwipeMenuView rootView, @NonNull TextView delete,
      @NonNull TextView faceAssociated, @NonNull TextView faceName,
      @NonNull ConstraintLayout facePeopleRoot, @NonNull TextView facePhone,
      @NonNull ImageView facePortrait, @NonNull SwipeMenuView swipe) {
    this.rootView = rootView;
    this.delete = delete;
    this.faceAssociated = faceAssociated;
    this.faceName = faceName;
    this.facePeopleRoot = facePeopleRoot;
    this.facePhone = facePhone;
    this.facePortrait = facePortrait;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters from that parent
    // without adding it. The addView call below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_face_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is stored before its lookup. For example, if face_phone is missing, the first four
      // checks pass, the fifth breaks, and the message names face_phone rather than a later view.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.face_associated;
      TextView faceAssociated = ViewBindings.findChildViewById(rootView, id);
      if (faceAssociated == null) {
        break missingId;
      }

      id = R.id.face_name;
      TextView faceName = ViewBindings.findChildViewById(rootView, id);
      if (faceName == null) {
        break missingId;
      }

      id = R.id.face_people_root;
      // Typed as ConstraintLayout, so the view with face_people_root must have that type in the
      // layout.
      ConstraintLayout facePeopleRoot = ViewBindings.findChildViewById(rootView, id);
      if (facePeopleRoot == null) {
        break missingId;
      }

      id = R.id.face_phone;
      TextView facePhone = ViewBindings.findChildViewById(rootView, id);
      if (facePhone == null) {
        break missingId;
      }

      id = R.id.face_portrait;
      ImageView facePortrait = ViewBindings.findChildViewById(rootView, id);
      if (facePortrait == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up, so there is no missing-view check for swipe. A
      // root of another type throws ClassCastException here.
      SwipeMenuView swipe = (SwipeMenuView) rootView;

      return new ItemFaceManageBinding((SwipeMenuView) rootView, delete, faceAssociated, faceName,
          facePeopleRoot, facePhone, facePortrait, swipe);
    }
    // Only reached after a break, so a fully bound item never executes this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
