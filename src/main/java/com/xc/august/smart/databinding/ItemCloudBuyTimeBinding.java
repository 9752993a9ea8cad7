/*
 * Gives typed access to the six text views of the item_cloud_buy_time layout, which has a
 * ConstraintLayout root. The inflate overloads build the tree and delegate to bind. bind resolves
 * the six children in a fixed order and constructs the binding only when all of them are found.
 * bind can also be called directly on a tree that was already inflated.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

/**
 * A view Binding object can be used to reference views defined in the corresponding XML layout
 * files.
 */
public final class ItemCloudBuyTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudBuy;

  @NonNull
  public final TextView cloudFileTime;

  @NonNull
  public final TextView cloudKeep;

  @NonNull
  public final TextView cloudMoney;

  @NonNull
  public final TextView cloudName;

  @NonNull
  public final TextView cloudTip;

  private ItemCloudBuyTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cloudBuy,
      @NonNull TextView cloudFileTime, @NonNull TextView cloudKeep, @NonNull TextView cloudMoney,
      @NonNull TextView cloudName, @NonNull TextView cloudTip) {
    this.rootView = rootView;
    this.cloudBuy = cloudBuy;
    this.cloudFileTime = cloudFileTime;
    this.cloudKeep = cloudKeep;
    this.cloudMoney = cloudMoney;
    this.cloudName = cloudName;
    this.cloudTip = cloudTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudBuyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudBuyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so parent only contributes
    // layout parameters here. The addView call afterwards does the attaching, and a null parent
    // with true would throw at that call.
    View root = inflater.inflate(R.layout.item_cloud_buy_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudBuyTimeBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    // Each of the six lookups overwrites id before searching, and the label lets any failed check
    // jump past the return to the shared throw below. If cloud_money is the first one missing, the
    // message carries the name of cloud_money, even though cloud_buy, cloud_file_time and
    // cloud_keep were found.
    missingId: {
      id = R.id.cloud_buy;
      TextView cloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (cloudBuy == null) {
        break missingId;
      }

      id = R.id.cloud_file_time;
      TextView cloudFileTime = ViewBindings.findChildViewById(rootView, id);
      if (cloudFileTime == null) {
        break missingId;
      }

      id = R.id.cloud_keep;
      TextView cloudKeep = ViewBindings.findChildViewById(rootView, id);
      if (cloudKeep == null) {
        break missingId;
      }

      id = R.id.cloud_money;
      TextView cloudMoney = ViewBindings.findChildViewById(rootView, id);
      if (cloudMoney == null) {
        break missingId;
      }

      id = R.id.cloud_name;
      TextView cloudName = ViewBindings.findChildViewById(rootView, id);
      if (cloudName == null) {
        break missingId;
      }

      id = R.id.cloud_tip;
      TextView cloudTip = ViewBindings.findChildViewById(rootView, id);
      if (cloudTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, after all six children were already found.
      return new ItemCloudBuyTimeBinding((ConstraintLayout) rootView, cloudBuy, cloudFileTime,
          cloudKeep, cloudMoney, cloudName, cloudTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
