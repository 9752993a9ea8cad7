/*
 * Binds the activity_consume_detail layout to typed fields. inflate builds the tree and calls
 * bind, which requires a FrameLayout at consume_detail_parent and the toolbar. A binding is
 * returned only when both are found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityConsumeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as FrameLayout, so a view of another type under this id would fail the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout consumeDetailParent;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityConsumeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout consumeDetailParent, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.consumeDetailParent = consumeDetailParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and, when asked, added afterwards, which keeps bind
    // working on the inflated layout itself. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_consume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.consume_detail_parent;
      FrameLayout consumeDetailParent = ViewBindings.findChildViewById(rootView, id);
      if (consumeDetailParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a layout with another top
      // element would throw here.
      return new ActivityConsumeDetailBinding((LinearLayout) rootView, consumeDetailParent,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
