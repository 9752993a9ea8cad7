/*
 * Gives typed access to seven child views of the activity_door_lock_next layout, whose root must
 * be a LinearLayout. inflate builds the layout and passes its root to bind. bind finds each view
 * below the root in a fixed order and either returns a binding with every field set or throws a
 * NullPointerException naming the first absent id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityDoorLockNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectedToTheNormal;

  @NonNull
  public final ImageView doorLockImg;

  @NonNull
  public final TextView doorLockStepFour;

  @NonNull
  public final TextView doorLockStepOne;

  @NonNull
  public final TextView doorLockStepThree;

  @NonNull
  public final TextView doorLockStepTwo;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Reached only from bind once all seven lookups succeeded; it stores the references unchecked.
   */
  private ActivityDoorLockNextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectedToTheNormal, @NonNull ImageView doorLockImg,
      @NonNull TextView doorLockStepFour, @NonNull TextView doorLockStepOne,
      @NonNull TextView doorLockStepThree, @NonNull TextView doorLockStepTwo,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.connectedToTheNormal = connectedToTheNormal;
    this.doorLockImg = doorLockImg;
    this.doorLockStepFour = doorLockStepFour;
    this.doorLockStepOne = doorLockStepOne;
    this.doorLockStepThree = doorLockStepThree;
    this.doorLockStepTwo = doorLockStepTwo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorLockNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorLockNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind; parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_door_lock_next, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorLockNextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in id.
    int id;
    // Lookups follow id name order, not step order: step four is checked before step one, so with
    // steps one and four both absent the message names door_lock_step_four.
    missingId: {
      id = R.id.connected_to_the_normal;
      TextView connectedToTheNormal = ViewBindings.findChildViewById(rootView, id);
      if (connectedToTheNormal == null) {
        break missingId;
      }

      id = R.id.door_lock_img;
      ImageView doorLockImg = ViewBindings.findChildViewById(rootView, id);
      if (doorLockImg == null) {
        break missingId;
      }

      id = R.id.door_lock_step_four;
      TextView doorLockStepFour = ViewBindings.findChildViewById(rootView, id);
      if (doorLockStepFour == null) {
        break missingId;
      }

      id = R.id.door_lock_step_one;
      TextView doorLockStepOne = ViewBindings.findChildViewById(rootView, id);
      if (doorLockStepOne == null) {
        break missingId;
      }

      id = R.id.door_lock_step_three;
      TextView doorLockStepThree = ViewBindings.findChildViewById(rootView, id);
      if (doorLockStepThree == null) {
        break missingId;
      }

      id = R.id.door_lock_step_two;
      TextView doorLockStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (doorLockStepTwo == null) {
        break missingId;
      }

      // Looked up only below this root, so the toolbar id reused by the door bell and door lock
      // layouts does not clash.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after every lookup, so a root that is not a LinearLayout throws a
      // ClassCastException only once all seven children were found.
      return new ActivityDoorLockNextBinding((LinearLayout) rootView, connectedToTheNormal,
          doorLockImg, doorLockStepFour, doorLockStepOne, doorLockStepThree, doorLockStepTwo,
          toolbar);
    }
    // Reached only through a break; getResourceName renders id as its package:type/entry name and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
