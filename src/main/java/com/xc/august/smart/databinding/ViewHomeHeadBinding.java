/*
 * Binds the layout resource view_home_head, exposing two required LinearLayout children, filter
 * and more_screen, plus its ConstraintLayout root. inflate creates the tree and bind looks up both
 * children, throwing a NullPointerException that names whichever is missing first.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ViewHomeHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filter;

  @NonNull
  public final LinearLayout moreScreen;

  /**
   * Private, so instances come only from bind, with both children already checked for null.
   */
  private ViewHomeHeadBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout filter,
      @NonNull LinearLayout moreScreen) {
    this.rootView = rootView;
    this.filter = filter;
    this.moreScreen = moreScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns this layout's root for bind; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // filter is checked before more_screen, so when both are absent, the error names filter.
    missingId: {
      id = R.id.filter;
      LinearLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.more_screen;
      LinearLayout moreScreen = ViewBindings.findChildViewById(rootView, id);
      if (moreScreen == null) {
        break missingId;
      }

      // The root is cast without a check and throws ClassCastException if it is not a
      // ConstraintLayout.
      return new ViewHomeHeadBinding((ConstraintLayout) rootView, filter, moreScreen);
    }
    // id still holds the failed lookup's ID and is turned into its package:id/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
