/*
 * Binds the gift-receive screen's layout to typed references. Both inflate overloads turn
 * R.layout.activity_gift_receive into a view tree and pass its root to bind, and callers with an
 * already-inflated tree call bind directly, so the same lookup and failure rules apply on every
 * path. bind resolves fifteen descendants by ID under a LinearLayout root and hands them to the
 * private constructor. The resulting object holds only final references, so it reflects the tree
 * it was bound to and never looks that tree up again.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ActivityGiftReceiveBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, where it is typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is one child resolved by bind. None can be null, because bind throws
   * rather than constructing a binding with a missing view.
   */
  @NonNull
  public final SwitchFrameLayout autoDeduct;

  @NonNull
  public final LinearLayout autoDeductTip;

  @NonNull
  public final LinearLayout cardInfo;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final LinearLayout clickMonth;

  @NonNull
  public final LinearLayout clickYear;

  @NonNull
  public final TextView cloudName;

  @NonNull
  public final TextView cloudTip;

  @NonNull
  public final EditText cvc;

  @NonNull
  public final TextView giftReceive;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final LinearLayout payWayRoot;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView year;

  /**
   * Only bind calls this constructor, passing the root and the children in the same order the
   * lookups run.
   */
  private ActivityGiftReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchFrameLayout autoDeduct, @NonNull LinearLayout autoDeductTip,
      @NonNull LinearLayout cardInfo, @NonNull EditText cardNumber,
      @NonNull LinearLayout clickMonth, @NonNull LinearLayout clickYear,
      @NonNull TextView cloudName, @NonNull TextView cloudTip, @NonNull EditText cvc,
      @NonNull TextView giftReceive, @NonNull TextView month, @NonNull TextView payWay,
      @NonNull LinearLayout payWayRoot, @NonNull CommonToolBar toolbar, @NonNull TextView year) {
    this.rootView = rootView;
    this.autoDeduct = autoDeduct;
    this.autoDeductTip = autoDeductTip;
    this.cardInfo = cardInfo;
    this.cardNumber = cardNumber;
    this.clickMonth = clickMonth;
    this.clickYear = clickYear;
    this.cloudName = cloudName;
    this.cloudTip = cloudTip;
    this.cvc = cvc;
    this.giftReceive = giftReceive;
    this.month = month;
    this.payWay = payWay;
    this.payWayRoot = payWayRoot;
    this.toolbar = toolbar;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and is left detached.
   */
  @NonNull
  public static ActivityGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With
    // attachToRoot false, inflate returns the layout's own root, which bind needs; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_gift_receive, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftReceiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, leaving id set to
    // the ID that was not found.
    missingId: {
      id = R.id.auto_deduct;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the ID.
      SwitchFrameLayout autoDeduct = ViewBindings.findChildViewById(rootView, id);
      if (autoDeduct == null) {
        break missingId;
      }

      id = R.id.auto_deduct_tip;
      LinearLayout autoDeductTip = ViewBindings.findChildViewById(rootView, id);
      if (autoDeductTip == null) {
        break missingId;
      }

      id = R.id.card_info;
      LinearLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.click_month;
      LinearLayout clickMonth = ViewBindings.findChildViewById(rootView, id);
      if (clickMonth == null) {
        break missingId;
      }

      id = R.id.click_year;
      LinearLayout clickYear = ViewBindings.findChildViewById(rootView, id);
      if (clickYear == null) {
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

      id = R.id.cvc;
      EditText cvc = ViewBindings.findChildViewById(rootView, id);
      if (cvc == null) {
        break missingId;
      }

      id = R.id.gift_receive;
      TextView giftReceive = ViewBindings.findChildViewById(rootView, id);
      if (giftReceive == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.pay_way;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.pay_way_root;
      LinearLayout payWayRoot = ViewBindings.findChildViewById(rootView, id);
      if (payWayRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout. Because it runs only after every
      // lookup has succeeded, a wrong root type shows up as a ClassCastException rather than a
      // missing-ID error.
      return new ActivityGiftReceiveBinding((LinearLayout) rootView, autoDeduct, autoDeductTip,
          cardInfo, cardNumber, clickMonth, clickYear, cloudName, cloudTip, cvc, giftReceive, month,
          payWay, payWayRoot, toolbar, year);
    }
    // Reached only through a break. For example, if card_number and cvc are both absent, the
    // card_number lookup runs first, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
