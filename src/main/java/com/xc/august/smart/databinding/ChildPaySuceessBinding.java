/*
 * Binds the child_pay_suceess layout to a holder with three text views and the serviceOne
 * LinearLayout. inflate builds the tree from the layout and passes it to bind. bind finds each
 * child by ID in a fixed order and casts the root to LinearLayout. On the first missing child it
 * throws a NullPointerException carrying that child's resource name.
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

/**
 * Only rootView is private; the four children are public final fields that callers read directly
 * after bind returns.
 */
public final class ChildPaySuceessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final LinearLayout serviceOne;

  @NonNull
  public final TextView serviceTime;

  private ChildPaySuceessBinding(@NonNull LinearLayout rootView, @NonNull TextView payMoney,
      @NonNull TextView serviceName, @NonNull LinearLayout serviceOne,
      @NonNull TextView serviceTime) {
    this.rootView = rootView;
    this.payMoney = payMoney;
    this.serviceName = serviceName;
    this.serviceOne = serviceOne;
    this.serviceTime = serviceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildPaySuceessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildPaySuceessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added as the parent's last child, so parent must not
    // be null.
    View root = inflater.inflate(R.layout.child_pay_suceess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildPaySuceessBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's ID.
    int id;
    // Order is payMoney, serviceName, serviceOne, serviceTime; for example, with serviceOne and
    // serviceTime both absent, the message names R.id.service_one.
    missingId: {
      id = R.id.pay_money;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_one;
      LinearLayout serviceOne = ViewBindings.findChildViewById(rootView, id);
      if (serviceOne == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      return new ChildPaySuceessBinding((LinearLayout) rootView, payMoney, serviceName, serviceOne,
          serviceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
