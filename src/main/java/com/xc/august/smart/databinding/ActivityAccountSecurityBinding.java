/*
 * inflate builds activity_account_security detached from any parent and hands its root to bind.
 * bind fetches the eight required children in field order, each cast to its field's type, and
 * throws as soon as one is missing. getRoot returns the same view bind received, so attaching it
 * is the caller's step unless attachToParent was set.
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

/**
 * Holds the views of activity_account_security. Once bind returns, every public field refers to a view found under
 * the root, so none is null.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoAccount;

  @NonNull
  public final TextView infoBindAccount;

  @NonNull
  public final TextView infoBindEmail;

  @NonNull
  public final LinearLayout infoClickPhone;

  @NonNull
  public final LinearLayout infoClickPwd;

  @NonNull
  public final TextView infoEmail;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView unregister;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView, @NonNull TextView infoAccount, @NonNull TextView infoBindAccount, @NonNull TextView infoBindEmail, @NonNull LinearLayout infoClickPhone, @NonNull LinearLayout infoClickPwd, @NonNull TextView infoEmail, @NonNull CommonToolBar toolbar, @NonNull TextView unregister) {
    this.rootView = rootView;
    this.infoAccount = infoAccount;
    this.infoBindAccount = infoBindAccount;
    this.infoBindEmail = infoBindEmail;
    this.infoClickPhone = infoClickPhone;
    this.infoClickPwd = infoClickPwd;
    this.infoEmail = infoEmail;
    this.toolbar = toolbar;
    this.unregister = unregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the LinearLayout passed to bind, the layout's top view.
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds the root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so inflate returns the layout's root,
    // which addView then attaches. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the error names the first missing id in that order.
      id = R.id.info_account;
      TextView infoAccount = ViewBindings.findChildViewById(rootView, id);
      if (infoAccount == null) {
        break missingId;
      }

      id = R.id.info_bind_account;
      TextView infoBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (infoBindAccount == null) {
        break missingId;
      }

      id = R.id.info_bind_email;
      TextView infoBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (infoBindEmail == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type, so if info_click_phone were another view
      // class, this line would throw ClassCastException rather than break out.
      id = R.id.info_click_phone;
      LinearLayout infoClickPhone = ViewBindings.findChildViewById(rootView, id);
      if (infoClickPhone == null) {
        break missingId;
      }

      id = R.id.info_click_pwd;
      LinearLayout infoClickPwd = ViewBindings.findChildViewById(rootView, id);
      if (infoClickPwd == null) {
        break missingId;
      }

      id = R.id.info_email;
      TextView infoEmail = ViewBindings.findChildViewById(rootView, id);
      if (infoEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unregister;
      TextView unregister = ViewBindings.findChildViewById(rootView, id);
      if (unregister == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, infoAccount, infoBindAccount, infoBindEmail, infoClickPhone, infoClickPwd, infoEmail, toolbar, unregister);
    }
    // This is reached only through a break; getResourceName turns the id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
