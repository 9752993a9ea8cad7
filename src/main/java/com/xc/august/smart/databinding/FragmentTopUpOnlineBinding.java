/*
 * Inflates or binds the top-up layout and exposes its agreement row, check box, amount list and
 * three text views as final fields. Both inflate overloads end in bind. bind looks up every child
 * by id and only then calls the private constructor, so a returned binding never holds a null
 * view. The one-argument inflate builds a detached view. The three-argument form lets a parent
 * supply layout parameters and can attach the view afterwards.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class FragmentTopUpOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreeTopUp;

  @NonNull
  public final CheckBox cbTopUp;

  @NonNull
  public final RecyclerView rvTopUpMoney;

  @NonNull
  public final TextView topUpAgreement;

  @NonNull
  public final TextView topUpAmount;

  @NonNull
  public final TextView topUpRight;

  private FragmentTopUpOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreeTopUp, @NonNull CheckBox cbTopUp,
      @NonNull RecyclerView rvTopUpMoney, @NonNull TextView topUpAgreement,
      @NonNull TextView topUpAmount, @NonNull TextView topUpRight) {
    this.rootView = rootView;
    this.agreeTopUp = agreeTopUp;
    this.cbTopUp = cbTopUp;
    this.rvTopUpMoney = rvTopUpMoney;
    this.topUpAgreement = topUpAgreement;
    this.topUpAmount = topUpAmount;
    this.topUpRight = topUpRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here whatever the caller asked, so parent only supplies layout parameters
    // and attaching happens in the next step. Because of that, attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_top_up_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpOnlineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Since id is set before each lookup, a break leaves it naming the first absent view: with
    // agree_top_up found and cb_top_up missing, id is R.id.cb_top_up and later views are not
    // checked.
    missingId: {
      id = R.id.agree_top_up;
      LinearLayout agreeTopUp = ViewBindings.findChildViewById(rootView, id);
      if (agreeTopUp == null) {
        break missingId;
      }

      id = R.id.cb_top_up;
      CheckBox cbTopUp = ViewBindings.findChildViewById(rootView, id);
      if (cbTopUp == null) {
        break missingId;
      }

      id = R.id.rv_top_up_money;
      RecyclerView rvTopUpMoney = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUpMoney == null) {
        break missingId;
      }

      id = R.id.top_up_agreement;
      TextView topUpAgreement = ViewBindings.findChildViewById(rootView, id);
      if (topUpAgreement == null) {
        break missingId;
      }

      id = R.id.top_up_amount;
      TextView topUpAmount = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmount == null) {
        break missingId;
      }

      id = R.id.top_up_right;
      TextView topUpRight = ViewBindings.findChildViewById(rootView, id);
      if (topUpRight == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top view is not a ConstraintLayout throws
      // ClassCastException here, after all six children were found.
      return new FragmentTopUpOnlineBinding((ConstraintLayout) rootView, agreeTopUp, cbTopUp,
          rvTopUpMoney, topUpAgreement, topUpAmount, topUpRight);
    }
    // Turns the numeric id into its resource name so the message names the view. Throwing instead
    // of returning null keeps bind's @NonNull result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
