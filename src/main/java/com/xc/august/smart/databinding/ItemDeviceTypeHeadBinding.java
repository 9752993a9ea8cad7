/*
 * Binds the item_device_type_head layout, a LinearLayout root around a single text view. Because
 * there is only one child, bind checks it directly and needs no labeled block.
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

public final class ItemDeviceTypeHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceTypeHead;

  private ItemDeviceTypeHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceTypeHead) {
    this.rootView = rootView;
    this.deviceTypeHead = deviceTypeHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTypeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTypeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The optional addView below attaches the root, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_type_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTypeHeadBinding bind(@NonNull View rootView) {
    // The same ID is used for both the lookup and the error message, so a missing head view is
    // reported by its own resource name.
    int id = R.id.device_type_head;
    TextView deviceTypeHead = ViewBindings.findChildViewById(rootView, id);
    if (deviceTypeHead == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new ItemDeviceTypeHeadBinding((LinearLayout) rootView, deviceTypeHead);
  }
}
