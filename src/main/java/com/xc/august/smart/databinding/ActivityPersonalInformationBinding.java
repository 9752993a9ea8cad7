/*
 * Binds the personal information screen layout to typed fields, so callers reach its twelve child
 * views without doing their own lookups. A caller either uses inflate, which builds
 * R.layout.activity_personal_information and hands the new root to bind, or calls bind on a view
 * that is already inflated. bind resolves every required view by ID, stops at the first one that
 * is absent and throws, so a constructed binding never holds a null reference. The layout root
 * must be a LinearLayout, because bind casts it to that type and getRoot returns it as one.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityPersonalInformationBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; it stays private so callers reach it only through that
   * method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountSecurity;

  @NonNull
  public final TextView changeAccount;

  @NonNull
  public final LinearLayout infoClickChangeDeviceService;

  @NonNull
  public final LinearLayout infoClickName;

  @NonNull
  public final LinearLayout infoClickPortrait;

  @NonNull
  public final LinearLayout infoClickQrCode;

  @NonNull
  public final TextView infoName;

  @NonNull
  public final ImageView infoPortrait;

  @NonNull
  public final ImageView infoQrCode;

  @NonNull
  public final TextView logout;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView unregister;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPersonalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountSecurity, @NonNull TextView changeAccount,
      @NonNull LinearLayout infoClickChangeDeviceService, @NonNull LinearLayout infoClickName,
      @NonNull LinearLayout infoClickPortrait, @NonNull LinearLayout infoClickQrCode,
      @NonNull TextView infoName, @NonNull ImageView infoPortrait, @NonNull ImageView infoQrCode,
      @NonNull TextView logout, @NonNull CommonToolBar toolbar, @NonNull TextView unregister) {
    this.rootView = rootView;
    this.accountSecurity = accountSecurity;
    this.changeAccount = changeAccount;
    this.infoClickChangeDeviceService = infoClickChangeDeviceService;
    this.infoClickName = infoClickName;
    this.infoClickPortrait = infoClickPortrait;
    this.infoClickQrCode = infoClickQrCode;
    this.infoName = infoName;
    this.infoPortrait = infoPortrait;
    this.infoQrCode = infoQrCode;
    this.logout = logout;
    this.toolbar = toolbar;
    this.unregister = unregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. With a null parent, LayoutInflater
    // does not build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // rather than the layout root, and bind needs the root. The parent is still passed so the root
    // gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the one that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block. Only reaching its end returns a
    // binding, and leaving it early always leads to the throw below.
    missingId: {
      id = R.id.account_security;
      LinearLayout accountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.change_account;
      TextView changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.info_click_change_device_service;
      LinearLayout infoClickChangeDeviceService = ViewBindings.findChildViewById(rootView, id);
      if (infoClickChangeDeviceService == null) {
        break missingId;
      }

      id = R.id.info_click_name;
      LinearLayout infoClickName = ViewBindings.findChildViewById(rootView, id);
      if (infoClickName == null) {
        break missingId;
      }

      id = R.id.info_click_portrait;
      LinearLayout infoClickPortrait = ViewBindings.findChildViewById(rootView, id);
      if (infoClickPortrait == null) {
        break missingId;
      }

      id = R.id.info_click_qr_code;
      LinearLayout infoClickQrCode = ViewBindings.findChildViewById(rootView, id);
      if (infoClickQrCode == null) {
        break missingId;
      }

      id = R.id.info_name;
      TextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      id = R.id.info_portrait;
      ImageView infoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (infoPortrait == null) {
        break missingId;
      }

      id = R.id.info_qr_code;
      ImageView infoQrCode = ViewBindings.findChildViewById(rootView, id);
      if (infoQrCode == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPersonalInformationBinding((LinearLayout) rootView, accountSecurity,
          changeAccount, infoClickChangeDeviceService, infoClickName, infoClickPortrait,
          infoClickQrCode, infoName, infoPortrait, infoQrCode, logout, toolbar, unregister);
    }
    // getResourceName turns the numeric ID into its resource name. For example, if logout is
    // absent but every earlier view exists, the message ends in "id/logout". Views are checked in
    // the order above, so only the first missing one is reported and later ones go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
