/*
 * Binds the activity_credit_card_info layout to typed fields under a LinearLayout root: three
 * EditTexts, three TextViews, two LinearLayouts and the toolbar. An inflate overload builds the
 * tree and passes it to bind. bind finds all nine views by id or throws naming the first one
 * absent, so callers can use every field without null checks.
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

public final class ActivityCreditCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final LinearLayout clickMonth;

  @NonNull
  public final LinearLayout clickYear;

  @NonNull
  public final EditText cvc;

  @NonNull
  public final EditText email;

  /**
   * month and year are plain TextViews, unlike the three EditText fields; the click_month and
   * click_year ids belong to separate LinearLayout fields.
   */
  @NonNull
  public final TextView month;

  @NonNull
  public final TextView sure;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView year;

  /**
   * Argument order is alphabetical by id, with toolbar before year. bind must pass the views in
   * exactly this order, since several share a type and a swap would still compile.
   */
  private ActivityCreditCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cardNumber, @NonNull LinearLayout clickMonth,
      @NonNull LinearLayout clickYear, @NonNull EditText cvc, @NonNull EditText email,
      @NonNull TextView month, @NonNull TextView sure, @NonNull CommonToolBar toolbar,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.clickMonth = clickMonth;
    this.clickYear = clickYear;
    this.cvc = cvc;
    this.email = email;
    this.month = month;
    this.sure = sure;
    this.toolbar = toolbar;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation instead of by the inflater, so bind
    // always receives the inflated root. A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.activity_credit_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first miss: with both cvc and year absent, the
      // message names cvc because it is looked up earlier.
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

      id = R.id.cvc;
      EditText cvc = ViewBindings.findChildViewById(rootView, id);
      if (cvc == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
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

      return new ActivityCreditCardInfoBinding((LinearLayout) rootView, cardNumber, clickMonth,
          clickYear, cvc, email, month, sure, toolbar, year);
    }
    // getResourceName expands the failing id into its package:type/entry name before it is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
