/*
 * Binds the empty_add_device_view layout, whose root must be a LinearLayout, to a single required
 * add_device TextView. Inflation goes through bind, which throws a NullPointerException naming
 * add_device when that id is absent beneath the root. Otherwise it returns a binding whose getRoot
 * gives back the same root view.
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

public final class EmptyAddDeviceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDevice;

  private EmptyAddDeviceViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addDevice) {
    this.rootView = rootView;
    this.addDevice = addDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyAddDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAddDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout parameters come from parent; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.empty_add_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAddDeviceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_device;
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when add_device
      // was found.
      return new EmptyAddDeviceViewBinding((LinearLayout) rootView, addDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
