/*
 * Wraps a layout whose root is itself a ComposeView, so there are no children to resolve: both
 * inflate overloads inflate R.layout.activity_google_login and pass its root to bind, which stores
 * that single view.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

public final class ActivityGoogleLoginBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Holds the same ComposeView object as rootView, giving callers a named field for it.
   */
  @NonNull
  public final ComposeView root;

  private ActivityGoogleLoginBinding(@NonNull ComposeView rootView, @NonNull ComposeView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_google_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleLoginBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of child lookups here, because there are no children
    // to report as missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the bound view is not a ComposeView.
    ComposeView root = (ComposeView) rootView;

    return new ActivityGoogleLoginBinding((ComposeView) rootView, root);
  }
}
