/*
 * Gives typed access to the item_door_lock_record layout: a CardView root holding a divider, an
 * image and three text views. The inflate overloads create the tree and defer to bind. bind checks
 * the five children in field order and builds the binding only when every one of them is present.
 * Any absent child ends in a NullPointerException that carries its resource name.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemDoorLockRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a plain View, so the lookup accepts any widget class that carries the
   * door_lock_record_divider ID.
   */
  @NonNull
  public final View doorLockRecordDivider;

  @NonNull
  public final ImageView doorLockRecordImg;

  @NonNull
  public final TextView doorLockRecordName;

  @NonNull
  public final TextView doorLockRecordTime;

  @NonNull
  public final TextView doorLockRecordType;

  /**
   * Receives views that bind has already checked for null, which backs the NonNull annotations on
   * the fields.
   */
  private ItemDoorLockRecordBinding(@NonNull CardView rootView, @NonNull View doorLockRecordDivider,
      @NonNull ImageView doorLockRecordImg, @NonNull TextView doorLockRecordName,
      @NonNull TextView doorLockRecordTime, @NonNull TextView doorLockRecordType) {
    this.rootView = rootView;
    this.doorLockRecordDivider = doorLockRecordDivider;
    this.doorLockRecordImg = doorLockRecordImg;
    this.doorLockRecordName = doorLockRecordName;
    this.doorLockRecordTime = doorLockRecordTime;
    this.doorLockRecordType = doorLockRecordType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoorLockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorLockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflated CardView take layout parameters
    // from that parent without being added to it yet.
    View root = inflater.inflate(R.layout.item_door_lock_record, parent, false);
    // When true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorLockRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the code after the labeled block can name the
      // failing view. For example, if the name text view is missing, the divider and image checks
      // pass, the third check breaks, and the error reports door_lock_record_name.
      id = R.id.door_lock_record_divider;
      View doorLockRecordDivider = ViewBindings.findChildViewById(rootView, id);
      if (doorLockRecordDivider == null) {
        break missingId;
      }

      id = R.id.door_lock_record_img;
      ImageView doorLockRecordImg = ViewBindings.findChildViewById(rootView, id);
      if (doorLockRecordImg == null) {
        break missingId;
      }

      id = R.id.door_lock_record_name;
      TextView doorLockRecordName = ViewBindings.findChildViewById(rootView, id);
      if (doorLockRecordName == null) {
        break missingId;
      }

      id = R.id.door_lock_record_time;
      TextView doorLockRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (doorLockRecordTime == null) {
        break missingId;
      }

      id = R.id.door_lock_record_type;
      TextView doorLockRecordType = ViewBindings.findChildViewById(rootView, id);
      if (doorLockRecordType == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here instead of
      // a missing-view error.
      return new ItemDoorLockRecordBinding((CardView) rootView, doorLockRecordDivider,
          doorLockRecordImg, doorLockRecordName, doorLockRecordTime, doorLockRecordType);
    }
    // Runs only after a break from the labeled block. A successful bind returns inside that block
    // and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
