/*
 * Binds the layout R.layout.activity_place_add_device to typed fields: a WithDelEdiText, a
 * TextView, a RecyclerView and a CommonToolBar under a LinearLayout root. inflate builds the
 * layout and passes its root to bind. bind resolves the four views in order and throws on the
 * first absent one, so every field of a constructed binding is non-null.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityPlaceAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WithDelEdiText placeDeviceAddName;

  @NonNull
  public final TextView placeDeviceAddNext;

  @NonNull
  public final RecyclerView placeDeviceAddRy;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so only bind creates instances, and only once every view has been found.
   */
  private ActivityPlaceAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull WithDelEdiText placeDeviceAddName, @NonNull TextView placeDeviceAddNext,
      @NonNull RecyclerView placeDeviceAddRy, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.placeDeviceAddName = placeDeviceAddName;
    this.placeDeviceAddNext = placeDeviceAddNext;
    this.placeDeviceAddRy = placeDeviceAddRy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching
    // happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_place_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceAddDeviceBinding bind(@NonNull View rootView) {
    // Keeps the ID of the latest lookup, so the failure path can report exactly which view was
    // missing.
    int id;
    missingId: {
      id = R.id.place_device_add_name;
      // findChildViewById is generic, so the declared type fixes the cast. A view with this ID but
      // of another type fails with ClassCastException rather than returning null.
      WithDelEdiText placeDeviceAddName = ViewBindings.findChildViewById(rootView, id);
      if (placeDeviceAddName == null) {
        break missingId;
      }

      id = R.id.place_device_add_next;
      TextView placeDeviceAddNext = ViewBindings.findChildViewById(rootView, id);
      if (placeDeviceAddNext == null) {
        break missingId;
      }

      id = R.id.place_device_add_ry;
      RecyclerView placeDeviceAddRy = ViewBindings.findChildViewById(rootView, id);
      if (placeDeviceAddRy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPlaceAddDeviceBinding((LinearLayout) rootView, placeDeviceAddName,
          placeDeviceAddNext, placeDeviceAddRy, toolbar);
    }
    // For example, if place_device_add_ry is absent but the two views before it exist, the message
    // ends in "id/place_device_add_ry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
