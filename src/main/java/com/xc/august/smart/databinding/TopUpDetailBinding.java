/*
 * Holds typed references to the six TextViews of the top_up_detail layout, under a LinearLayout
 * root: name, order ID, payment way, real pay, service and time. Either inflate overload builds
 * the tree from the layout and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind resolves the six IDs in a fixed order and builds the binding only after all of
 * them are found.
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

public final class TopUpDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView paymentWay;

  @NonNull
  public final TextView realPay;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView time;

  private TopUpDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView orderId, @NonNull TextView paymentWay, @NonNull TextView realPay,
      @NonNull TextView service, @NonNull TextView time) {
    this.rootView = rootView;
    this.name = name;
    this.orderId = orderId;
    this.paymentWay = paymentWay;
    this.realPay = realPay;
    this.service = service;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_up_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being tried. When the labeled block is left early, it still names the first
    // lookup that failed, and that ID's resource name goes into the exception message.
    int id;
    missingId: {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new TopUpDetailBinding((LinearLayout) rootView, name, orderId, paymentWay, realPay,
          service, time);
    }
    // Resolving the name needs the root's Resources. For example, a missing payment_way view gives
    // a message ending in the full resource name of payment_way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
