/*
 * Binds item_wallet_service, a ConstraintLayout holding an image and four TextViews for name,
 * renew, time and type. Both inflate overloads create the view and then call bind. bind walks the
 * five IDs in a fixed order, builds the binding only if all are found, and otherwise throws with
 * the resource name of the first absent one. Instances are immutable and can only come from bind,
 * since the constructor is private.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemWalletServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every child field here, this is set only after a successful lookup, so it is never null
   * on a constructed binding.
   */
  @NonNull
  public final ImageView walletServiceImg;

  @NonNull
  public final TextView walletServiceName;

  @NonNull
  public final TextView walletServiceRenew;

  @NonNull
  public final TextView walletServiceTime;

  @NonNull
  public final TextView walletServiceType;

  private ItemWalletServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView walletServiceImg, @NonNull TextView walletServiceName,
      @NonNull TextView walletServiceRenew, @NonNull TextView walletServiceTime,
      @NonNull TextView walletServiceType) {
    this.rootView = rootView;
    this.walletServiceImg = walletServiceImg;
    this.walletServiceName = walletServiceName;
    this.walletServiceRenew = walletServiceRenew;
    this.walletServiceTime = walletServiceTime;
    this.walletServiceType = walletServiceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards if requested. A null parent is fine
    // unless attachToParent is true, in which case addView fails.
    View root = inflater.inflate(R.layout.item_wallet_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the break carries the failing ID out of the block.
    // For example, with img, name and renew present but wallet_service_time missing, the exception
    // names wallet_service_time and wallet_service_type is never checked.
    missingId: {
      id = R.id.wallet_service_img;
      ImageView walletServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (walletServiceImg == null) {
        break missingId;
      }

      id = R.id.wallet_service_name;
      TextView walletServiceName = ViewBindings.findChildViewById(rootView, id);
      if (walletServiceName == null) {
        break missingId;
      }

      id = R.id.wallet_service_renew;
      TextView walletServiceRenew = ViewBindings.findChildViewById(rootView, id);
      if (walletServiceRenew == null) {
        break missingId;
      }

      id = R.id.wallet_service_time;
      TextView walletServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (walletServiceTime == null) {
        break missingId;
      }

      id = R.id.wallet_service_type;
      TextView walletServiceType = ViewBindings.findChildViewById(rootView, id);
      if (walletServiceType == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a missing child is always reported before a wrong
      // root type.
      return new ItemWalletServiceBinding((ConstraintLayout) rootView, walletServiceImg,
          walletServiceName, walletServiceRenew, walletServiceTime, walletServiceType);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, which
    // makes the missing view identifiable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
