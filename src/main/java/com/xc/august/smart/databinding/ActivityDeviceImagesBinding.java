/*
 * Inflates activity_device_images and binds three views under a ConstraintLayout root: a TextView,
 * a RecyclerView and the toolbar. Both inflate overloads pass the inflated root to bind, which
 * resolves each view in turn and builds the binding or throws naming the first one missing.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityDeviceImagesBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, matching the cast applied in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final RecyclerView rvDeviceAlbum;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityDeviceImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delete, @NonNull RecyclerView rvDeviceAlbum,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.delete = delete;
    this.rvDeviceAlbum = rvDeviceAlbum;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. With attachToParent true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.activity_device_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceImagesBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // The order is delete, rv_device_album, toolbar. If rv_device_album and toolbar are both
    // absent, the message names rv_device_album.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.rv_device_album;
      // This class sets no adapter on the RecyclerView. A view with this id that is not a
      // RecyclerView throws ClassCastException here.
      RecyclerView rvDeviceAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceAlbum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityDeviceImagesBinding((ConstraintLayout) rootView, delete, rvDeviceAlbum,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
