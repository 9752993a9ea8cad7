/*
 * Inflates activity_device_conn and binds four views under a ConstraintLayout root: a
 * LinearLayout, an ImageView, a TextView and the toolbar. Both inflate overloads end in bind,
 * which finds each view by id in a fixed order and either builds the binding or throws naming the
 * first view it could not find.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityDeviceConnBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomConnTip;

  @NonNull
  public final ImageView connBrowser;

  @NonNull
  public final TextView llLoad;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityDeviceConnBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomConnTip, @NonNull ImageView connBrowser,
      @NonNull TextView llLoad, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.bottomConnTip = bottomConnTip;
    this.connBrowser = connBrowser;
    this.llLoad = llLoad;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.activity_device_conn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // The order is bottom_conn_tip, conn_browser, ll_load, toolbar. With conn_browser and toolbar
    // both missing, the exception names conn_browser.
    missingId: {
      id = R.id.bottom_conn_tip;
      LinearLayout bottomConnTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnTip == null) {
        break missingId;
      }

      id = R.id.conn_browser;
      ImageView connBrowser = ViewBindings.findChildViewById(rootView, id);
      if (connBrowser == null) {
        break missingId;
      }

      id = R.id.ll_load;
      // Assigned as a TextView. A view with this id of another class throws ClassCastException
      // here.
      TextView llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, or this cast throws.
      return new ActivityDeviceConnBinding((ConstraintLayout) rootView, bottomConnTip,
          connBrowser, llLoad, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
