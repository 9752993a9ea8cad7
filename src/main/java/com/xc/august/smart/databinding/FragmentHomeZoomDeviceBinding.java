/*
 * Binds the root and the one RecyclerView of the fragment_home_zoom_device layout, so callers
 * reach them through fields instead of repeated id lookups. Either inflate overload inflates the
 * layout and hands its root to bind, which finds rv_home_zoom_device and builds the binding
 * through the private constructor. bind can also be called directly on a view that was inflated
 * elsewhere.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class FragmentHomeZoomDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHomeZoomDevice;

  private FragmentHomeZoomDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHomeZoomDevice) {
    this.rootView = rootView;
    this.rvHomeZoomDevice = rvHomeZoomDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeZoomDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeZoomDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; with
    // attachToRoot false, the layout's own root comes back, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_home_zoom_device, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeZoomDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_home_zoom_device;
      RecyclerView rvHomeZoomDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeZoomDevice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class fails here with
      // ClassCastException.
      return new FragmentHomeZoomDeviceBinding((LinearLayout) rootView, rvHomeZoomDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
