/*
 * Turns the registration-password layout into typed fields. Six children are found by ID, among
 * them an InputPwdView3 and a CommonToolBar. The root is exposed both through getRoot and as the
 * public registerRoot. Either inflate overload leads to bind, the only caller of the private
 * constructor. bind checks IDs in a fixed order and ends at the first one not found, throwing a
 * NullPointerException that names its resource. The root must be a LinearLayout, because bind
 * casts it twice.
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
import com.xc.august.smart.widge.InputPwdView3;

public final class ActivityRegisterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lg;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final InputPwdView3 registerPassword;

  @NonNull
  public final LinearLayout registerRoot;

  @NonNull
  public final TextView registerSure;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Called only by bind after all six lookups succeed; rootView and registerRoot arrive as the
   * same object.
   */
  private ActivityRegisterPasswordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lg,
      @NonNull TextView loginLogo, @NonNull InputPwdView3 registerPassword,
      @NonNull LinearLayout registerRoot, @NonNull TextView registerSure,
      @NonNull TextView textCountryCode, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.lg = lg;
    this.loginLogo = loginLogo;
    this.registerPassword = registerPassword;
    this.registerRoot = registerRoot;
    this.registerSure = registerSure;
    this.textCountryCode = textCountryCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from it without attaching it.
    View root = inflater.inflate(R.layout.activity_register_password, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterPasswordBinding bind(@NonNull View rootView) {
    // Remembers which ID is being looked up, so the throw reports the right one.
    int id;
    // Checks stop at the first null. Example: lg and login_logo found but register_password absent
    // leaves id at register_password, and register_sure onward are never looked up.
    missingId: {
      id = R.id.lg;
      LinearLayout lg = ViewBindings.findChildViewById(rootView, id);
      if (lg == null) {
        break missingId;
      }

      id = R.id.login_logo;
      TextView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.register_password;
      InputPwdView3 registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      // No lookup is made here, so this field cannot cause the NullPointerException. A
      // non-LinearLayout root fails this cast with ClassCastException before register_sure is
      // checked.
      LinearLayout registerRoot = (LinearLayout) rootView;

      id = R.id.register_sure;
      TextView registerSure = ViewBindings.findChildViewById(rootView, id);
      if (registerSure == null) {
        break missingId;
      }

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

      // The root is cast again for rootView and paired with registerRoot, the same view.
      return new ActivityRegisterPasswordBinding((LinearLayout) rootView, lg, loginLogo,
          registerPassword, registerRoot, registerSure, textCountryCode, toolbar);
    }
    // Reached only via a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
