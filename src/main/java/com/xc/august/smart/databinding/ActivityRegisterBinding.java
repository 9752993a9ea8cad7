/*
 * Turns the registration layout into typed fields. Seven children are found by ID. The root itself
 * is exposed twice: as the private rootView behind getRoot and as the public registerRoot.
 * Inflating always goes through bind, the only caller of the private constructor. bind stops at
 * the first ID it cannot find and throws a NullPointerException naming it, so a returned binding
 * never holds a null view. The root must be a LinearLayout, because bind casts it both for
 * registerRoot and for the constructor.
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
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final LinearLayout lg;

  @NonNull
  public final TextView loginLogo;

  @NonNull
  public final WithDelEdiText registerAccount;

  @NonNull
  public final LinearLayout registerRoot;

  @NonNull
  public final TextView registerSure;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * bind passes the same object as rootView and as registerRoot, so getRoot() and registerRoot
   * always refer to one view.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countryCode,
      @NonNull LinearLayout lg, @NonNull TextView loginLogo,
      @NonNull WithDelEdiText registerAccount, @NonNull LinearLayout registerRoot,
      @NonNull TextView registerSure, @NonNull TextView textCountryCode,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.lg = lg;
    this.loginLogo = loginLogo;
    this.registerAccount = registerAccount;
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
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent, when given, only for the root's layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup; after a break it points to the first view not found.
    int id;
    // A null result jumps past the return to the throw. Example: with country_code present and lg
    // absent, the message names lg and login_logo is never checked.
    missingId: {
      id = R.id.country_code;
      LinearLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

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

      id = R.id.register_account;
      WithDelEdiText registerAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerAccount == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so it can never trigger the
      // NullPointerException below. If the root is not a LinearLayout, this cast throws
      // ClassCastException before register_sure is checked.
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

      // The root is cast again here and passed alongside registerRoot, the same object.
      return new ActivityRegisterBinding((LinearLayout) rootView, countryCode, lg, loginLogo,
          registerAccount, registerRoot, registerSure, textCountryCode, toolbar);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
