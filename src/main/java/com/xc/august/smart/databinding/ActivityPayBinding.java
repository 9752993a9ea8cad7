/*
 * Binds the four children of the activity_pay layout (two TextViews, a FrameLayout and a
 * CommonToolBar) to non-null fields on a ConstraintLayout root. inflate builds the view tree and
 * passes it to bind, which either finds every child or throws naming the first missing one.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final FrameLayout payParent;

  @NonNull
  public final TextView sure;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Called only from bind. payMoney and sure are both TextViews, so their argument positions must
   * not be swapped.
   */
  private ActivityPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView payMoney,
      @NonNull FrameLayout payParent, @NonNull TextView sure, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.payMoney = payMoney;
    this.payParent = payParent;
    this.sure = sure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is done manually after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id tracks the current lookup so a break reports that view. For example, a missing sure after
    // pay_money and pay_parent were found reports sure, and toolbar is never checked.
    missingId: {
      id = R.id.pay_money;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.pay_parent;
      FrameLayout payParent = ViewBindings.findChildViewById(rootView, id);
      if (payParent == null) {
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

      // Every child is non-null here, and the root must be a ConstraintLayout for the cast to
      // succeed.
      return new ActivityPayBinding((ConstraintLayout) rootView, payMoney, payParent, sure,
          toolbar);
    }
    // Runs only after a break, turning the failing id into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
