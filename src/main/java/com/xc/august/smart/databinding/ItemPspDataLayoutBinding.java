/*
 * Binds the item_psp_data_layout layout: a LinearLayout root with two ImageViews and a TextView.
 * inflate builds the tree and passes it to bind, which looks up psp_image_default_v, psp_image_v
 * and psp_name_v in that order. It builds the binding only when all three exist and otherwise
 * throws a NullPointerException that names the first missing id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemPspDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pspImageDefaultV;

  @NonNull
  public final ImageView pspImageV;

  @NonNull
  public final TextView pspNameV;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ItemPspDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pspImageDefaultV, @NonNull ImageView pspImageV,
      @NonNull TextView pspNameV) {
    this.rootView = rootView;
    this.pspImageDefaultV = pspImageDefaultV;
    this.pspImageV = pspImageV;
    this.pspNameV = pspNameV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPspDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPspDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind gets the inflated root; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_psp_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPspDataLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.psp_image_default_v;
      // Searches only the descendants of rootView; a view with this id that is not an ImageView
      // throws ClassCastException here.
      ImageView pspImageDefaultV = ViewBindings.findChildViewById(rootView, id);
      if (pspImageDefaultV == null) {
        break missingId;
      }

      id = R.id.psp_image_v;
      ImageView pspImageV = ViewBindings.findChildViewById(rootView, id);
      if (pspImageV == null) {
        break missingId;
      }

      id = R.id.psp_name_v;
      TextView pspNameV = ViewBindings.findChildViewById(rootView, id);
      if (pspNameV == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other class throws ClassCastException.
      return new ItemPspDataLayoutBinding((LinearLayout) rootView, pspImageDefaultV, pspImageV,
          pspNameV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
