/*
 * Binds the activity_sd layout to a ConstraintLayout root and two required children, a ComposeView
 * and a CommonToolBar. inflate creates the tree and delegates to bind. bind resolves sd_parent and
 * then toolbar by id and throws NullPointerException naming the first one absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivitySdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the androidx.compose host view. The binding only holds the reference and sets no
   * content on it.
   */
  @NonNull
  public final ComposeView sdParent;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivitySdBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView sdParent,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.sdParent = sdParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false defers attaching to addView. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // If sd_parent and toolbar are both missing, only sd_parent is named, because it is checked
    // first.
    missingId: {
      id = R.id.sd_parent;
      ComposeView sdParent = ViewBindings.findChildViewById(rootView, id);
      if (sdParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed; a root of another class
      // throws ClassCastException here.
      return new ActivitySdBinding((ConstraintLayout) rootView, sdParent, toolbar);
    }
    // getResourceName converts the int id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
