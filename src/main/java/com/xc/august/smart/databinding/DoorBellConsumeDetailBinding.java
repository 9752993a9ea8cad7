/*
 * Binds the door_bell_consume_detail layout to ten views: eight TextViews for account, name, order
 * ID, payment way, amount paid, service, service period and time, a clickable payment-way row and
 * a plain divider View. Callers use either inflate method, which inflates and delegates to bind,
 * or call bind on an existing tree. bind resolves every child in alphabetical order of its ID and
 * throws naming the first absent one, so a returned instance always has all fields set. The object
 * holds only final references.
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

public final class DoorBellConsumeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView paymentWay;

  /**
   * paymentWayClick is the LinearLayout row, separate from the paymentWay TextView it may contain.
   */
  @NonNull
  public final LinearLayout paymentWayClick;

  @NonNull
  public final TextView realPay;

  @NonNull
  public final TextView service;

  /**
   * Typed as plain View, so the layout may use any view class for the divider without breaking the
   * lookup.
   */
  @NonNull
  public final View serviceDivider;

  @NonNull
  public final TextView servicePeriod;

  @NonNull
  public final TextView time;

  /**
   * Eight of the parameters are TextViews, so passing two of them in swapped order compiles and
   * binds the wrong text fields without any error.
   */
  private DoorBellConsumeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView name, @NonNull TextView orderId, @NonNull TextView paymentWay,
      @NonNull LinearLayout paymentWayClick, @NonNull TextView realPay, @NonNull TextView service,
      @NonNull View serviceDivider, @NonNull TextView servicePeriod, @NonNull TextView time) {
    this.rootView = rootView;
    this.account = account;
    this.name = name;
    this.orderId = orderId;
    this.paymentWay = paymentWay;
    this.paymentWayClick = paymentWayClick;
    this.realPay = realPay;
    this.service = service;
    this.serviceDivider = serviceDivider;
    this.servicePeriod = servicePeriod;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorBellConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorBellConsumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent at this step; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.door_bell_consume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorBellConsumeDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that failed;
    // for example, with order_id missing, the message names order_id while account and name have
    // already been found.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.payment_way;
      TextView paymentWay = ViewBindings.findChildViewById(rootView, id);
      if (paymentWay == null) {
        break missingId;
      }

      id = R.id.payment_way_click;
      LinearLayout paymentWayClick = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayClick == null) {
        break missingId;
      }

      id = R.id.real_pay;
      TextView realPay = ViewBindings.findChildViewById(rootView, id);
      if (realPay == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_divider;
      // Because the target type is View, any view carrying this ID satisfies the lookup; only its
      // absence leads to the exception.
      View serviceDivider = ViewBindings.findChildViewById(rootView, id);
      if (serviceDivider == null) {
        break missingId;
      }

      id = R.id.service_period;
      TextView servicePeriod = ViewBindings.findChildViewById(rootView, id);
      if (servicePeriod == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; arguments follow the
      // constructor's order.
      return new DoorBellConsumeDetailBinding((LinearLayout) rootView, account, name, orderId,
          paymentWay, paymentWayClick, realPay, service, serviceDivider, servicePeriod, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
