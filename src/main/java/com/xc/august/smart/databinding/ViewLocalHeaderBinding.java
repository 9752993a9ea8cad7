/*
 * Binds the view_local_header layout, whose LinearLayout root has no children looked up by id, so
 * the binding holds only the root view.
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

public final class ViewLocalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLocalHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the LinearLayout root is what gets bound. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_local_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocalHeaderBinding bind(@NonNull View rootView) {
    // With no children to resolve, this explicit test is the only check. A null root raises
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout fails here with ClassCastException.
    return new ViewLocalHeaderBinding((LinearLayout) rootView);
  }
}
