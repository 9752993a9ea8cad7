/*
 * Binds the verify-code-tip layout, holding a LinearLayout container and the toolbar. inflate
 * builds the layout and passes its root to bind. bind looks up tip_container and then toolbar, and
 * at the first one missing it throws a NullPointerException naming that id. getRoot returns the
 * LinearLayout root.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityVerifyCodeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Called only by bind, with views it has already found.
   */
  private ActivityVerifyCodeTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tipContainer, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.tipContainer = tipContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. If attachToParent is set, addView below attaches the root, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_verify_code_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeTipBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view, so the throw after it
    // can name it.
    missingId: {
      id = R.id.tip_container;
      LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityVerifyCodeTipBinding((LinearLayout) rootView, tipContainer, toolbar);
    }
    // getResourceName converts the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
