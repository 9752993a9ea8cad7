/*
 * Binds the item_motion_detect layout, whose root is a plain View with no children to look up.
 * bind only checks rootView for null and then stores it twice, as the private root and as
 * motionSquare.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

public final class ItemMotionDetectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View motionSquare;

  private ItemMotionDetectBinding(@NonNull View rootView, @NonNull View motionSquare) {
    this.rootView = rootView;
    this.motionSquare = motionSquare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotionDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotionDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_motion_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotionDetectBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup or cast follows that would reject a null view before
    // it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so motionSquare and getRoot() refer to one view.
    View motionSquare = rootView;

    return new ItemMotionDetectBinding(rootView, motionSquare);
  }
}
