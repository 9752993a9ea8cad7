/*
 * Binds item_wallet_consume_one, a ConstraintLayout row with an ImageView and three TextViews for
 * money, name and time. inflate creates the view and defers to bind. bind looks up each child by
 * ID in turn; the first failure stops the search and raises a NullPointerException naming that ID.
 * Success yields an immutable set of references tied to one inflated row.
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

public final class ItemWalletConsumeOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is guaranteed non-null once construction succeeds, because bind refuses to
   * build an instance with a missing view.
   */
  @NonNull
  public final ImageView leftCircle;

  @NonNull
  public final TextView walletConsumeMoney;

  @NonNull
  public final TextView walletConsumeName;

  @NonNull
  public final TextView walletConsumeTime;

  private ItemWalletConsumeOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftCircle, @NonNull TextView walletConsumeMoney,
      @NonNull TextView walletConsumeName, @NonNull TextView walletConsumeTime) {
    this.rootView = rootView;
    this.leftCircle = leftCircle;
    this.walletConsumeMoney = walletConsumeMoney;
    this.walletConsumeName = walletConsumeName;
    this.walletConsumeTime = walletConsumeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletConsumeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletConsumeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attachment happens below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_consume_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletConsumeOneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order left_circle, wallet_consume_money, wallet_consume_name,
    // wallet_consume_time, with id updated before each. If both money and time were missing, the
    // message would name wallet_consume_money, since the block exits there.
    missingId: {
      id = R.id.left_circle;
      ImageView leftCircle = ViewBindings.findChildViewById(rootView, id);
      if (leftCircle == null) {
        break missingId;
      }

      id = R.id.wallet_consume_money;
      TextView walletConsumeMoney = ViewBindings.findChildViewById(rootView, id);
      if (walletConsumeMoney == null) {
        break missingId;
      }

      id = R.id.wallet_consume_name;
      TextView walletConsumeName = ViewBindings.findChildViewById(rootView, id);
      if (walletConsumeName == null) {
        break missingId;
      }

      id = R.id.wallet_consume_time;
      TextView walletConsumeTime = ViewBindings.findChildViewById(rootView, id);
      if (walletConsumeTime == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new ItemWalletConsumeOneBinding((ConstraintLayout) rootView, leftCircle,
          walletConsumeMoney, walletConsumeName, walletConsumeTime);
    }
    // Only a break reaches this point, so id always matches the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
