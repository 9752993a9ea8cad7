/*
 * Binds the square_image_delete layout: a SquareFrameLayout root holding two ImageViews, the image
 * itself and a delete control. bind finds both below the root in order and wraps them with the
 * root, or throws naming the first missing id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public final class SquareImageDeleteBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView squareDelete;

  @NonNull
  public final ImageView squareImage;

  private SquareImageDeleteBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView squareDelete, @NonNull ImageView squareImage) {
    this.rootView = rootView;
    this.squareDelete = squareDelete;
    this.squareImage = squareImage;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareImageDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareImageDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_image_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareImageDeleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // square_delete is checked before square_image, so if both are missing the error names
    // square_delete.
    missingId: {
      id = R.id.square_delete;
      ImageView squareDelete = ViewBindings.findChildViewById(rootView, id);
      if (squareDelete == null) {
        break missingId;
      }

      id = R.id.square_image;
      ImageView squareImage = ViewBindings.findChildViewById(rootView, id);
      if (squareImage == null) {
        break missingId;
      }

      // The root must be a SquareFrameLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new SquareImageDeleteBinding((SquareFrameLayout) rootView, squareDelete, squareImage);
    }
    // The error message takes the package-qualified name of whichever of the two ids was held at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
