/*
 * Gives typed access to the code field, password input, confirm text and toolbar of the
 * activity_bind_platform_code layout. Each path to an instance goes through bind, which requires
 * all four children and throws a NullPointerException naming the first one absent. The root must
 * be a LinearLayout.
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
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.EditVerifyCode;
import com.xc.august.smart.widge.InputPwdView;

public final class ActivityBindPlatformCodeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditVerifyCode bindPlatformCode;

  @NonNull
  public final InputPwdView bindPlatformPassword;

  @NonNull
  public final TextView bindPlatformSure;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, reached only from bind after all four lookups succeed.
   */
  private ActivityBindPlatformCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditVerifyCode bindPlatformCode, @NonNull InputPwdView bindPlatformPassword,
      @NonNull TextView bindPlatformSure, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.bindPlatformCode = bindPlatformCode;
    this.bindPlatformPassword = bindPlatformPassword;
    this.bindPlatformSure = bindPlatformSure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPlatformCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPlatformCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached to it below when requested.
    View root = inflater.inflate(R.layout.activity_bind_platform_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPlatformCodeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Order is bind_platform_code, bind_platform_password, bind_platform_sure, toolbar; if the
    // password view and toolbar are both missing, only bind_platform_password is reported.
    missingId: {
      id = R.id.bind_platform_code;
      EditVerifyCode bindPlatformCode = ViewBindings.findChildViewById(rootView, id);
      if (bindPlatformCode == null) {
        break missingId;
      }

      id = R.id.bind_platform_password;
      InputPwdView bindPlatformPassword = ViewBindings.findChildViewById(rootView, id);
      if (bindPlatformPassword == null) {
        break missingId;
      }

      id = R.id.bind_platform_sure;
      TextView bindPlatformSure = ViewBindings.findChildViewById(rootView, id);
      if (bindPlatformSure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityBindPlatformCodeBinding((LinearLayout) rootView, bindPlatformCode,
          bindPlatformPassword, bindPlatformSure, toolbar);
    }
    // Turns the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
