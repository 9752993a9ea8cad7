/*
 * Gives typed access to the seven required views of the activity_bind_platform_account layout.
 * Inflating and binding an existing tree both end in bind, which finds each child by id in a fixed
 * order. It throws a NullPointerException naming the first child it cannot find, so every field of
 * a returned instance is non-null. The root view is cast to LinearLayout.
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
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityBindPlatformAccountBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditVerifyCode bindLoginCode;

  @NonNull
  public final WithDelEdiText bindPlatformAccount;

  @NonNull
  public final TextView bindPlatformSure;

  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final LinearLayout lg;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Only bind calls this, once every child has been found.
   */
  private ActivityBindPlatformAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditVerifyCode bindLoginCode, @NonNull WithDelEdiText bindPlatformAccount,
      @NonNull TextView bindPlatformSure, @NonNull LinearLayout countryCode,
      @NonNull LinearLayout lg, @NonNull TextView textCountryCode, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.bindLoginCode = bindLoginCode;
    this.bindPlatformAccount = bindPlatformAccount;
    this.bindPlatformSure = bindPlatformSure;
    this.countryCode = countryCode;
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
  public static ActivityBindPlatformAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPlatformAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the root is added to parent below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_platform_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPlatformAccountBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run from bind_login_code to toolbar; with lg and toolbar both missing, the exception
    // names lg, since id holds the value set just before the first failed lookup.
    missingId: {
      id = R.id.bind_login_code;
      EditVerifyCode bindLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (bindLoginCode == null) {
        break missingId;
      }

      id = R.id.bind_platform_account;
      WithDelEdiText bindPlatformAccount = ViewBindings.findChildViewById(rootView, id);
      if (bindPlatformAccount == null) {
        break missingId;
      }

      id = R.id.bind_platform_sure;
      TextView bindPlatformSure = ViewBindings.findChildViewById(rootView, id);
      if (bindPlatformSure == null) {
        break missingId;
      }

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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityBindPlatformAccountBinding((LinearLayout) rootView, bindLoginCode,
          bindPlatformAccount, bindPlatformSure, countryCode, lg, textCountryCode, toolbar);
    }
    // For a missing bind_platform_sure view, id still equals R.id.bind_platform_sure here, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
