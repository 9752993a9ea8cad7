/*
 * Binds the item_pay_way layout, a LinearLayout root holding a CheckBox, an ImageView and a
 * TextView. inflate builds the tree and hands it to bind, which resolves the three children by id
 * and throws a NullPointerException at the first missing one. bind also exposes the root itself as
 * payTwo.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox payCheck;

  @NonNull
  public final ImageView payImg;

  @NonNull
  public final TextView payName;

  /**
   * Refers to the root LinearLayout, not a child; bind assigns it from rootView.
   */
  @NonNull
  public final LinearLayout payTwo;

  private ItemPayWayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox payCheck,
      @NonNull ImageView payImg, @NonNull TextView payName, @NonNull LinearLayout payTwo) {
    this.rootView = rootView;
    this.payCheck = payCheck;
    this.payImg = payImg;
    this.payName = payName;
    this.payTwo = payTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind sees the inflated root, which it also stores as payTwo;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pay_check;
      // A pay_check view that is not a CheckBox fails with ClassCastException here instead of
      // being treated as missing.
      CheckBox payCheck = ViewBindings.findChildViewById(rootView, id);
      if (payCheck == null) {
        break missingId;
      }

      id = R.id.pay_img;
      ImageView payImg = ViewBindings.findChildViewById(rootView, id);
      if (payImg == null) {
        break missingId;
      }

      id = R.id.pay_name;
      TextView payName = ViewBindings.findChildViewById(rootView, id);
      if (payName == null) {
        break missingId;
      }

      // No lookup is needed because payTwo is rootView, so payTwo and getRoot() return the same
      // LinearLayout; the cast fails if the root is of another class.
      LinearLayout payTwo = (LinearLayout) rootView;

      return new ItemPayWayBinding((LinearLayout) rootView, payCheck, payImg, payName, payTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
