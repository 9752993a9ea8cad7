/*
 * Wraps the item_top_up_money layout, whose root is itself a single TextView, so the binding
 * exposes that one view through both getRoot and name. Callers get an instance from inflate or
 * bind and then read name; the object holds no other state.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

public final class ItemTopUpMoneyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind casts the root once for each field and stores it twice.
   */
  @NonNull
  public final TextView name;

  private ItemTopUpMoneyBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUpMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUpMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params here, and
    // the view is added below. If attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.item_top_up_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopUpMoneyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything other than a TextView.
    TextView name = (TextView) rootView;

    return new ItemTopUpMoneyBinding((TextView) rootView, name);
  }
}
