/*
 * Binds the child_sd_error layout, a LinearLayout root with one sdErrorTip text view; inflate
 * builds the tree and bind checks that child before wrapping the root.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ChildSdErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sdErrorTip;

  private ChildSdErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView sdErrorTip) {
    this.rootView = rootView;
    this.sdErrorTip = sdErrorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSdErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSdErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.child_sd_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSdErrorBinding bind(@NonNull View rootView) {
    // With a single child to find, bind needs no labeled block and throws at once, naming
    // R.id.sd_error_tip by its full resource name.
    int id = R.id.sd_error_tip;
    TextView sdErrorTip = ViewBindings.findChildViewById(rootView, id);
    if (sdErrorTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ChildSdErrorBinding((LinearLayout) rootView, sdErrorTip);
  }
}
