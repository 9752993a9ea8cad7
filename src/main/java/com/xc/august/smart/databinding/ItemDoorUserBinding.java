/*
 * Gives typed access to the item_door_user layout, whose root is a SwipeMenuView. Inside the root
 * are a delete text view, an inner ConstraintLayout and its images and text views. Both inflate
 * overloads hand the tree to bind, which checks six children by ID. bind then takes the swipe
 * field from the root itself, so swipe and getRoot return the same object. A missing child stops
 * binding with a NullPointerException naming that child.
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

public final class ItemDoorUserBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView doorUserRight;

  @NonNull
  public final ConstraintLayout itemDoorUser;

  @NonNull
  public final TextView itemDoorUserBottomText;

  @NonNull
  public final TextView itemDoorUserTopText;

  @NonNull
  public final ImageView itemDoorUserTypeImg;

  /**
   * Holds the same object as rootView, because bind passes its single root view in both positions.
   */
  @NonNull
  public final SwipeMenuView swipe;

  /**
   * The constructor trusts bind to have null-checked all six looked-up views and to have cast the
   * root.
   */
  private ItemDoorUserBinding(@NonNull SwipeMenuView rootView, @NonNull TextView delete,
      @NonNull ImageView doorUserRight, @NonNull ConstraintLayout itemDoorUser,
      @NonNull TextView itemDoorUserBottomText, @NonNull TextView itemDoorUserTopText,
      @NonNull ImageView itemDoorUserTypeImg, @NonNull SwipeMenuView swipe) {
    this.rootView = rootView;
    this.delete = delete;
    this.doorUserRight = doorUserRight;
    this.itemDoorUser = itemDoorUser;
    this.itemDoorUserBottomText = itemDoorUserBottomText;
    this.itemDoorUserTopText = itemDoorUserTopText;
    this.itemDoorUserTypeImg = itemDoorUserTypeImg;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, using the parent only for layout parameters. The explicit
    // addView call below is the only step that attaches it.
    View root = inflater.inflate(R.layout.item_door_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The delete view is checked first and the type image last. When several views are missing,
      // the error names the earliest one in this order, for example delete ahead of
      // door_user_right.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.door_user_right;
      ImageView doorUserRight = ViewBindings.findChildViewById(rootView, id);
      if (doorUserRight == null) {
        break missingId;
      }

      // Typed as ConstraintLayout, so bind depends on the view with this ID being a
      // ConstraintLayout in the layout.
      id = R.id.item_door_user;
      ConstraintLayout itemDoorUser = ViewBindings.findChildViewById(rootView, id);
      if (itemDoorUser == null) {
        break missingId;
      }

      id = R.id.item_door_user_bottom_text;
      TextView itemDoorUserBottomText = ViewBindings.findChildViewById(rootView, id);
      if (itemDoorUserBottomText == null) {
        break missingId;
      }

      id = R.id.item_door_user_top_text;
      TextView itemDoorUserTopText = ViewBindings.findChildViewById(rootView, id);
      if (itemDoorUserTopText == null) {
        break missingId;
      }

      id = R.id.item_door_user_type_img;
      ImageView itemDoorUserTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDoorUserTypeImg == null) {
        break missingId;
      }

      // swipe is taken by casting the root, not by an ID lookup, so the root needs no matching ID
      // and has no missing-view check. A root of another type throws ClassCastException.
      SwipeMenuView swipe = (SwipeMenuView) rootView;

      return new ItemDoorUserBinding((SwipeMenuView) rootView, delete, doorUserRight, itemDoorUser,
          itemDoorUserBottomText, itemDoorUserTopText, itemDoorUserTypeImg, swipe);
    }
    // id still holds the ID from the check that broke out, which turns the failure into a named
    // resource in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
