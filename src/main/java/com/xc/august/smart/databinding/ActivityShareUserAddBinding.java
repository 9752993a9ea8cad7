/*
 * Binds the layout for adding a share user to final fields. The root is a LinearLayout, and the
 * bound views are a LinearLayout, two TextViews, a WithDelEdiText and a CommonToolBar. Inflation
 * always goes through bind, which looks up the five views in order. bind builds the object only
 * when all of them are present and the root is a LinearLayout, so callers never see a partially
 * filled binding.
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

public final class ActivityShareUserAddBinding implements ViewBinding {
  /**
   * Returned by getRoot and used as the content view or the view added to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryCode;

  @NonNull
  public final TextView shareAdd;

  /**
   * Declared with its own widget type, so the view under share_to_account must be that class or
   * bind fails at the assignment.
   */
  @NonNull
  public final WithDelEdiText shareToAccount;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityShareUserAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryCode, @NonNull TextView shareAdd,
      @NonNull WithDelEdiText shareToAccount, @NonNull TextView textCountryCode,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.shareAdd = shareAdd;
    this.shareToAccount = shareToAccount;
    this.textCountryCode = textCountryCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; this keeps root pointing at the inflated
    // layout and not at the parent.
    View root = inflater.inflate(R.layout.activity_share_user_add, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id still set to the view that was absent; later views
    // are not searched.
    missingId: {
      id = R.id.country_code;
      LinearLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.share_add;
      TextView shareAdd = ViewBindings.findChildViewById(rootView, id);
      if (shareAdd == null) {
        break missingId;
      }

      id = R.id.share_to_account;
      // Assigning to WithDelEdiText infers the generic return type; a view of another class under
      // this id throws ClassCastException.
      WithDelEdiText shareToAccount = ViewBindings.findChildViewById(rootView, id);
      if (shareToAccount == null) {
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

      // Runs only when all five views were found; the LinearLayout cast is the last check before
      // construction.
      return new ActivityShareUserAddBinding((LinearLayout) rootView, countryCode, shareAdd,
          shareToAccount, textCountryCode, toolbar);
    }
    // Converts the id of the first missing view into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
