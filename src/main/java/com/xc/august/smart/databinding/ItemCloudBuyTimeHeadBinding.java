/*
 * Binds the item_cloud_buy_time_head layout, whose root is itself a TextView, so rootView and
 * skuHeadName refer to that one view and no child lookup is needed.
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

/**
 * A view Binding object can be used to reference views defined in the corresponding XML layout
 * files.
 */
public final class ItemCloudBuyTimeHeadBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView skuHeadName;

  private ItemCloudBuyTimeHeadBinding(@NonNull TextView rootView, @NonNull TextView skuHeadName) {
    this.rootView = rootView;
    this.skuHeadName = skuHeadName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudBuyTimeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudBuyTimeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_buy_time_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudBuyTimeHeadBinding bind(@NonNull View rootView) {
    // With no child lookups, a null rootView is the only failure checked, and it is reported with
    // the name "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is passed twice, so setting text through skuHeadName changes the very view
    // that getRoot returns.
    return new ItemCloudBuyTimeHeadBinding((TextView) rootView, (TextView) rootView);
  }
}
