/*
 * Binds the pop_drop_menu layout: a LinearLayout root holding a view named bottom and a
 * RecyclerView for the menu entries. inflate inflates the layout and hands the root to bind, which
 * finds both children or throws.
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

public final class PopDropMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final RecyclerView rvDropMenu;

  private PopDropMenuBinding(@NonNull LinearLayout rootView, @NonNull View bottom,
      @NonNull RecyclerView rvDropMenu) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.rvDropMenu = rvDropMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDropMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDropMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens in the branch below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_drop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDropMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // bottom is looked up before the list, so if both are missing the error names bottom.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.rv_drop_menu;
      RecyclerView rvDropMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvDropMenu == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopDropMenuBinding((LinearLayout) rootView, bottom, rvDropMenu);
    }
    // The message carries the package-qualified name of the id held at the break, for example one
    // ending in id/rv_drop_menu when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
