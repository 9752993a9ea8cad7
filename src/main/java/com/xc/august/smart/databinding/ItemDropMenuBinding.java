/*
 * Gives typed access to the item_drop_menu layout: a ConstraintLayout root with one image and one
 * text view. The inflate overloads create the tree and pass it to bind. bind finds both children
 * by ID or throws with the name of the missing one.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemDropMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same iv_drop_pop and tv_drop_pop IDs appear in the parent and second drop menu bindings.
   * Lookups start from each binding's own root, so the shared IDs do not mix up views between
   * layouts.
   */
  @NonNull
  public final ImageView ivDropPop;

  @NonNull
  public final TextView tvDropPop;

  private ItemDropMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDropPop,
      @NonNull TextView tvDropPop) {
    this.rootView = rootView;
    this.ivDropPop = ivDropPop;
    this.tvDropPop = tvDropPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. attachToParent only controls the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_drop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so if the text view is missing while the image is
      // present, the error names tv_drop_pop.
      id = R.id.iv_drop_pop;
      ImageView ivDropPop = ViewBindings.findChildViewById(rootView, id);
      if (ivDropPop == null) {
        break missingId;
      }

      id = R.id.tv_drop_pop;
      TextView tvDropPop = ViewBindings.findChildViewById(rootView, id);
      if (tvDropPop == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDropMenuBinding((ConstraintLayout) rootView, ivDropPop, tvDropPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
