/*
 * Binds the view_camera layout: a FrameLayout root holding a CameraX PreviewView, an ImageView
 * under preview_change and a TextView under qos. inflate builds the tree, and bind looks up the
 * three children in the order preview, preview_change, qos. The binding is returned only when all
 * three are present. A missing child ends bind with NullPointerException naming the first absent
 * ID.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ViewCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final ImageView previewChange;

  @NonNull
  public final TextView qos;

  private ViewCameraBinding(@NonNull FrameLayout rootView, @NonNull PreviewView preview,
      @NonNull ImageView previewChange, @NonNull TextView qos) {
    this.rootView = rootView;
    this.preview = preview;
    this.previewChange = previewChange;
    this.qos = qos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time and calling addView afterwards means bind receives the
    // FrameLayout root itself. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview;
      // The generic lookup result is cast to PreviewView on assignment, so a different view type
      // under this ID fails with ClassCastException rather than the missing-ID error.
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_change;
      ImageView previewChange = ViewBindings.findChildViewById(rootView, id);
      if (previewChange == null) {
        break missingId;
      }

      id = R.id.qos;
      TextView qos = ViewBindings.findChildViewById(rootView, id);
      if (qos == null) {
        break missingId;
      }

      return new ViewCameraBinding((FrameLayout) rootView, preview, previewChange, qos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
