/*
 * Gives typed access to the password input, confirm text and toolbar of the
 * activity_bind_platform_password layout. Both inflate overloads end in bind, which requires all
 * three children and a LinearLayout root, so every field of a returned instance is non-null.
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
import com.xc.august.smart.widge.InputPwdView2;

public final class ActivityBindPlatformPasswordBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputPwdView2 newPwd;

  @NonNull
  public final TextView setPwdSure;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityBindPlatformPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull InputPwdView2 newPwd, @NonNull TextView setPwdSure, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.newPwd = newPwd;
    this.setPwdSure = setPwdSure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPlatformPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPlatformPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; adding it is a separate step below.
    View root = inflater.inflate(R.layout.activity_bind_platform_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPlatformPasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run new_pwd, set_pwd_sure, toolbar; with new_pwd and toolbar both absent, the message
    // names new_pwd, because the first failed lookup breaks out at once.
    missingId: {
      id = R.id.new_pwd;
      InputPwdView2 newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.set_pwd_sure;
      TextView setPwdSure = ViewBindings.findChildViewById(rootView, id);
      if (setPwdSure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityBindPlatformPasswordBinding((LinearLayout) rootView, newPwd, setPwdSure,
          toolbar);
    }
    // A missing set_pwd_sure view leaves id equal to R.id.set_pwd_sure, and getResourceName gives
    // the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
