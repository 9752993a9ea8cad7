/*
 * Turns the registration-code layout into typed fields. Four children (loginLogo, textCountryCode,
 * toolbar, verifyCode) are found by ID. The root LinearLayout is stored both as rootView and as
 * registerRoot. bind, reached from either inflate overload, does the lookups in order and throws a
 * NullPointerException naming the first ID it cannot find. Only bind calls the private
 * constructor, so every field of a returned binding is non-null.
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
import com.xc.august.smart.widge.EditVerifyCode3;

public final class ActivityRegisterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final LinearLayout registerRoot;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final EditVerifyCode3 verifyCode;

  /**
   * rootView and registerRoot both receive the root from bind, so they are always the same view.
   */
  private ActivityRegisterCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginLogo, @NonNull LinearLayout registerRoot,
      @NonNull TextView textCountryCode, @NonNull CommonToolBar toolbar,
      @NonNull EditVerifyCode3 verifyCode) {
    this.rootView = rootView;
    this.loginLogo = loginLogo;
    this.registerRoot = registerRoot;
    this.textCountryCode = textCountryCode;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the view stays detached until the next
    // step.
    View root = inflater.inflate(R.layout.activity_register_code, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id still set. Example: if login_logo is absent,
    // the message names login_logo and none of the other IDs are tried.
    missingId: {
      id = R.id.login_logo;
      TextView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it. If the root is not a LinearLayout, this
      // throws ClassCastException before text_country_code is looked up.
      LinearLayout registerRoot = (LinearLayout) rootView;

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditVerifyCode3 verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new ActivityRegisterCodeBinding((LinearLayout) rootView, loginLogo, registerRoot,
          textCountryCode, toolbar, verifyCode);
    }
    // Resolves the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
