/*
 * Binds the item_drop_menu_parent layout, a LinearLayout root around one image and one text view.
 * Both inflate overloads defer to bind. bind checks the two children in order and reports the
 * first missing one by resource name. The IDs match those of the other drop menu bindings, but the
 * root type differs.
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

public final class ItemDropMenuParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the same ID as in the other drop menu layouts, but only within this binding's own
   * root.
   */
  @NonNull
  public final ImageView ivDropPop;

  @NonNull
  public final TextView tvDropPop;

  private ItemDropMenuParentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDropPop,
      @NonNull TextView tvDropPop) {
    this.rootView = rootView;
    this.ivDropPop = ivDropPop;
    this.tvDropPop = tvDropPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropMenuParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropMenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in the addView call below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drop_menu_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropMenuParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked before the text view, so if both are missing only iv_drop_pop is reported.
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

      // A ConstraintLayout root, as used by the other drop menu layouts, would fail this
      // LinearLayout cast with ClassCastException.
      return new ItemDropMenuParentBinding((LinearLayout) rootView, ivDropPop, tvDropPop);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
