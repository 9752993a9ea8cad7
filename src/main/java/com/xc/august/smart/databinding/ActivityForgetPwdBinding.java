/*
 * Binds the activity_forget_pwd layout to nine typed children plus its LinearLayout root. Inflate
 * builds the tree and hands it to bind, which looks up code, country_code, forget_pwd_account,
 * forget_pwd_password, forget_pwd_sure, forget_pwd_title, lg, text_country_code and toolbar in
 * that order and throws on the first one absent. EditVerifyCode, WithDelEdiText and InputPwdView
 * are project widget classes. A layout edit that puts a different view class under one of those
 * IDs fails inside bind with a ClassCastException, not with the missing-view message.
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
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditVerifyCode code;

  /**
   * countryCode is a LinearLayout, while textCountryCode is a TextView with its own ID. Bind finds
   * each separately under the root, so it does not require the text to sit inside the row.
   */
  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final WithDelEdiText forgetPwdAccount;

  @NonNull
  public final InputPwdView forgetPwdPassword;

  @NonNull
  public final TextView forgetPwdSure;

  @NonNull
  public final TextView forgetPwdTitle;

  @NonNull
  public final LinearLayout lg;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Parameters follow field order. forgetPwdSure, forgetPwdTitle and textCountryCode share the
   * TextView type, and countryCode and lg share LinearLayout, so the positional call in bind must
   * keep this order or views land in the wrong fields with no compile error.
   */
  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditVerifyCode code,
      @NonNull LinearLayout countryCode, @NonNull WithDelEdiText forgetPwdAccount,
      @NonNull InputPwdView forgetPwdPassword, @NonNull TextView forgetPwdSure,
      @NonNull TextView forgetPwdTitle, @NonNull LinearLayout lg,
      @NonNull TextView textCountryCode, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.code = code;
    this.countryCode = countryCode;
    this.forgetPwdAccount = forgetPwdAccount;
    this.forgetPwdPassword = forgetPwdPassword;
    this.forgetPwdSure = forgetPwdSure;
    this.forgetPwdTitle = forgetPwdTitle;
    this.lg = lg;
    this.textCountryCode = textCountryCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Each lookup's result type comes from the local it is assigned to, EditVerifyCode here. A
      // view of another class under R.id.code therefore throws ClassCastException at this line
      // instead of breaking out.
      id = R.id.code;
      EditVerifyCode code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.country_code;
      LinearLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.forget_pwd_account;
      WithDelEdiText forgetPwdAccount = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdAccount == null) {
        break missingId;
      }

      id = R.id.forget_pwd_password;
      InputPwdView forgetPwdPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdPassword == null) {
        break missingId;
      }

      id = R.id.forget_pwd_sure;
      TextView forgetPwdSure = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdSure == null) {
        break missingId;
      }

      id = R.id.forget_pwd_title;
      TextView forgetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTitle == null) {
        break missingId;
      }

      id = R.id.lg;
      LinearLayout lg = ViewBindings.findChildViewById(rootView, id);
      if (lg == null) {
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

      return new ActivityForgetPwdBinding((LinearLayout) rootView, code, countryCode,
          forgetPwdAccount, forgetPwdPassword, forgetPwdSure, forgetPwdTitle, lg, textCountryCode,
          toolbar);
    }
    // Reached only after a break, with id holding the last ID tried. For example, it holds R.id.lg
    // if code through forget_pwd_title all resolved but lg did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
