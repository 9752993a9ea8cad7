/*
 * Wraps layout_add_image, whose root is a single RecyclerView, so the binding exposes that
 * RecyclerView through both getRoot and rvAddImage. inflate creates the view and passes it to
 * bind, which casts it and stores it twice; there is no child lookup.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

public final class LayoutAddImageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView. Setting an adapter or layout manager through either reference affects
   * the one RecyclerView.
   */
  @NonNull
  public final RecyclerView rvAddImage;

  private LayoutAddImageBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvAddImage) {
    this.rootView = rootView;
    this.rvAddImage = rvAddImage;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can supply layout params, then attached by hand when asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView rvAddImage = (RecyclerView) rootView;

    return new LayoutAddImageBinding((RecyclerView) rootView, rvAddImage);
  }
}
