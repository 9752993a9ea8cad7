/*
 * Binds the item_month layout, whose root is a SquareFrameLayout holding one required month_day
 * TextView. With only one child to find, bind checks it directly instead of using a labelled
 * block. The root is exposed both through getRoot and as sfMonth.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public final class ItemMonthBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TextView monthDay;

  @NonNull
  public final SquareFrameLayout sfMonth;

  private ItemMonthBinding(@NonNull SquareFrameLayout rootView, @NonNull TextView monthDay,
      @NonNull SquareFrameLayout sfMonth) {
    this.rootView = rootView;
    this.monthDay = monthDay;
    this.sfMonth = sfMonth;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthBinding bind(@NonNull View rootView) {
    // month_day is the only child looked up; if it is absent, the NullPointerException gives its
    // full resource name.
    int id = R.id.month_day;
    TextView monthDay = ViewBindings.findChildViewById(rootView, id);
    if (monthDay == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // sfMonth is the root itself, not a child, so sfMonth and getRoot() return the same object.
    SquareFrameLayout sfMonth = (SquareFrameLayout) rootView;

    // Both casts require the layout's root to be a SquareFrameLayout; otherwise ClassCastException
    // is thrown.
    return new ItemMonthBinding((SquareFrameLayout) rootView, monthDay, sfMonth);
  }
}
