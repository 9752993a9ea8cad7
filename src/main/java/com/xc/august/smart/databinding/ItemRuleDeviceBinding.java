/*
 * Binds the item_rule_device layout, whose root is a SwipeMenuView, to typed references for the
 * root and four of its child views. Callers skip repeated id lookups this way. Both inflate
 * overloads end in bind. bind resolves every child by id and builds the instance through the
 * private constructor, so each field is final and set once.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwipeMenuView;

public final class ItemRuleDeviceBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceServiceImage;

  @NonNull
  public final TextView ruleName;

  /**
   * This holds the same SwipeMenuView object as rootView, cast from the same root, so getRoot()
   * and swipe always return one view.
   */
  @NonNull
  public final SwipeMenuView swipe;

  private ItemRuleDeviceBinding(@NonNull SwipeMenuView rootView, @NonNull TextView delete,
      @NonNull TextView deviceName, @NonNull ImageView deviceServiceImage,
      @NonNull TextView ruleName, @NonNull SwipeMenuView swipe) {
    this.rootView = rootView;
    this.delete = delete;
    this.deviceName = deviceName;
    this.deviceServiceImage = deviceServiceImage;
    this.ruleName = ruleName;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRuleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRuleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than the
    // parent. Parent is still passed so the root's layout params are built for it. Attaching is
    // then done by hand, which throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_rule_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRuleDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order and stop at the first null. If both delete and device_name
    // are absent, only delete is named in the exception.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_service_image;
      ImageView deviceServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceServiceImage == null) {
        break missingId;
      }

      id = R.id.rule_name;
      TextView ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      // The root must itself be a SwipeMenuView. Another root type fails here with a
      // ClassCastException instead of the missing-view message.
      SwipeMenuView swipe = (SwipeMenuView) rootView;

      return new ItemRuleDeviceBinding((SwipeMenuView) rootView, delete, deviceName,
          deviceServiceImage, ruleName, swipe);
    }
    // getResourceName returns the full package:type/entry form, so the message ends like
    // ":id/rule_name" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
