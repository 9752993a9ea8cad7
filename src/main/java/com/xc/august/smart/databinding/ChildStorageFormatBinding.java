/*
 * Wraps the child_storage_format layout's LinearLayout root without binding any child views.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

/**
 * The holder keeps only rootView; no IDs are looked up, so bind cannot fail on a missing child.
 */
public final class ChildStorageFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChildStorageFormatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildStorageFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildStorageFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.child_storage_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildStorageFormatBinding bind(@NonNull View rootView) {
    // With no children to look up, there are only two checks: this null test, which throws with
    // the message rootView, and the cast below, which throws ClassCastException for a root that is
    // not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChildStorageFormatBinding((LinearLayout) rootView);
  }
}
