/*
 * Binds the square_image_add layout, whose root is a SquareFrameLayout exposed both as the root
 * and as squareAdd. No child is looked up, so bind only checks for null and casts.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public final class SquareImageAddBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final SquareFrameLayout squareAdd;

  private SquareImageAddBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout squareAdd) {
    this.rootView = rootView;
    this.squareAdd = squareAdd;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareImageAddBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labeled block. A null root is rejected here with the
    // message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // squareAdd and rootView are the same object. A root of any other type throws
    // ClassCastException here.
    SquareFrameLayout squareAdd = (SquareFrameLayout) rootView;

    return new SquareImageAddBinding((SquareFrameLayout) rootView, squareAdd);
  }
}
