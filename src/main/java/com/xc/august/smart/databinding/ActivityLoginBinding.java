/*
 * Binds the login layout, exposing eighteen child views (text, image, checkbox, layout and custom
 * input views) as typed, non-null fields. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each child by id in field order and calls the private constructor
 * only afterwards, so a partly built binding never exists. If any id is absent, bind stops at the
 * first such id and throws a NullPointerException carrying its resource name.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.InputPwdView3;
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, so callers get the concrete layout class
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final LinearLayout lg;

  @NonNull
  public final TextView login;

  /**
   * This field and loginPassword are typed as the app's own WithDelEdiText and InputPwdView3, so
   * callers reach those classes directly. The assignment in bind throws ClassCastException if the
   * view at that id is of another type.
   */
  @NonNull
  public final WithDelEdiText loginAccount;

  @NonNull
  public final ImageView loginAli;

  @NonNull
  public final TextView loginAppName;

  @NonNull
  public final LinearLayout loginBottom;

  @NonNull
  public final TextView loginLangAgree;

  @NonNull
  public final LinearLayout loginLogo;

  @NonNull
  public final ImageView loginLogoImg;

  @NonNull
  public final InputPwdView3 loginPassword;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final CheckBox readAgree;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final LinearLayout thirdLogin;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private and unchecked: it trusts bind to supply the root plus eighteen non-null children, in
   * the same order as the fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countryCode, @NonNull TextView forgetPwd, @NonNull LinearLayout lg,
      @NonNull TextView login, @NonNull WithDelEdiText loginAccount, @NonNull ImageView loginAli,
      @NonNull TextView loginAppName, @NonNull LinearLayout loginBottom,
      @NonNull TextView loginLangAgree, @NonNull LinearLayout loginLogo,
      @NonNull ImageView loginLogoImg, @NonNull InputPwdView3 loginPassword,
      @NonNull ImageView loginWechat, @NonNull CheckBox readAgree, @NonNull TextView register,
      @NonNull TextView textCountryCode, @NonNull LinearLayout thirdLogin,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.forgetPwd = forgetPwd;
    this.lg = lg;
    this.login = login;
    this.loginAccount = loginAccount;
    this.loginAli = loginAli;
    this.loginAppName = loginAppName;
    this.loginBottom = loginBottom;
    this.loginLangAgree = loginLangAgree;
    this.loginLogo = loginLogo;
    this.loginLogoImg = loginLogoImg;
    this.loginPassword = loginPassword;
    this.loginWechat = loginWechat;
    this.readAgree = readAgree;
    this.register = register;
    this.textCountryCode = textCountryCode;
    this.thirdLogin = thirdLogin;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach; the root then has no layout params from a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by hand,
    // which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns eighteen null checks into one exit. Each step sets id first, so a
    // break carries the failing id to the code after the block. Order decides what is reported: if
    // both login_wechat and register are absent, login_wechat is named because it is looked up
    // first.
    missingId: {
      id = R.id.country_code;
      LinearLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.forget_pwd;
      TextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = R.id.lg;
      LinearLayout lg = ViewBindings.findChildViewById(rootView, id);
      if (lg == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_account;
      WithDelEdiText loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_ali;
      ImageView loginAli = ViewBindings.findChildViewById(rootView, id);
      if (loginAli == null) {
        break missingId;
      }

      id = R.id.login_app_name;
      TextView loginAppName = ViewBindings.findChildViewById(rootView, id);
      if (loginAppName == null) {
        break missingId;
      }

      id = R.id.login_bottom;
      LinearLayout loginBottom = ViewBindings.findChildViewById(rootView, id);
      if (loginBottom == null) {
        break missingId;
      }

      id = R.id.login_lang_agree;
      TextView loginLangAgree = ViewBindings.findChildViewById(rootView, id);
      if (loginLangAgree == null) {
        break missingId;
      }

      id = R.id.login_logo;
      LinearLayout loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_logo_img;
      ImageView loginLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoImg == null) {
        break missingId;
      }

      id = R.id.login_password;
      InputPwdView3 loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      ImageView loginWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.read_agree;
      CheckBox readAgree = ViewBindings.findChildViewById(rootView, id);
      if (readAgree == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.third_login;
      LinearLayout thirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (thirdLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, countryCode, forgetPwd, lg,
          login, loginAccount, loginAli, loginAppName, loginBottom, loginLangAgree, loginLogo,
          loginLogoImg, loginPassword, loginWechat, readAgree, register, textCountryCode,
          thirdLogin, toolbar);
    }
    // The message is built from the id's resource name, so a missing forget_pwd reports a name
    // ending in id/forget_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
