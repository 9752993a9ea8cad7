/*
 * Holds typed references to the three views of the activity_device_init layout: two LinearLayout
 * rows and a toolbar. Both inflate methods build the tree and pass its root to bind. bind looks up
 * each view by id and throws, naming the id, when one is missing.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityDeviceInitBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the root to LinearLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rebootDevice;

  @NonNull
  public final LinearLayout rebootRecover;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityDeviceInitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rebootDevice, @NonNull LinearLayout rebootRecover,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.rebootDevice = rebootDevice;
    this.rebootRecover = rebootRecover;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the value passed to bind is the layout root; when asked,
    // it is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_device_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here to the throw, and the lookups run in this order: reboot_device
    // first, then reboot_recover, then toolbar.
    missingId: {
      id = R.id.reboot_device;
      LinearLayout rebootDevice = ViewBindings.findChildViewById(rootView, id);
      if (rebootDevice == null) {
        break missingId;
      }

      id = R.id.reboot_recover;
      LinearLayout rebootRecover = ViewBindings.findChildViewById(rootView, id);
      if (rebootRecover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ActivityDeviceInitBinding((LinearLayout) rootView, rebootDevice, rebootRecover,
          toolbar);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
