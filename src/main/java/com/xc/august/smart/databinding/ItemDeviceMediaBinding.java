/*
 * Gives typed access to the item_device_media layout: a SquareFrameLayout root holding a checkbox,
 * a play icon image and the main image. bind looks up the three children in order and returns the
 * binding only when all exist; otherwise it throws a NullPointerException naming the first absent
 * id. The inflate methods produce the tree and then go through bind. The fields are public and
 * final, so holders read the views directly but cannot replace them.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

/**
 * A view Binding object can be used to reference views defined in the corresponding XML layout
 * files.
 */
public final class ItemDeviceMediaBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final CheckBox editChecked;

  @NonNull
  public final ImageView mediaPlay;

  @NonNull
  public final ImageView squareImage;

  private ItemDeviceMediaBinding(@NonNull SquareFrameLayout rootView,
      @NonNull CheckBox editChecked, @NonNull ImageView mediaPlay,
      @NonNull ImageView squareImage) {
    this.rootView = rootView;
    this.editChecked = editChecked;
    this.mediaPlay = mediaPlay;
    this.squareImage = squareImage;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards makes inflate return the item root itself rather
    // than the parent. That is the view bind needs to search the children and cast the root.
    View root = inflater.inflate(R.layout.item_device_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMediaBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    // If edit_checked is found but media_play is not, the break leaves id at R.id.media_play, and
    // square_image is never searched.
    missingId: {
      id = R.id.edit_checked;
      CheckBox editChecked = ViewBindings.findChildViewById(rootView, id);
      if (editChecked == null) {
        break missingId;
      }

      id = R.id.media_play;
      ImageView mediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlay == null) {
        break missingId;
      }

      id = R.id.square_image;
      ImageView squareImage = ViewBindings.findChildViewById(rootView, id);
      if (squareImage == null) {
        break missingId;
      }

      // The layout's root must be a SquareFrameLayout, or this cast throws a ClassCastException.
      return new ItemDeviceMediaBinding((SquareFrameLayout) rootView, editChecked, mediaPlay,
          squareImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
