/*
 * Binds R.layout.activity_home_ipc, a LinearLayout root with a FrameLayout container and a
 * CommonToolBar, to a typed holder. Both inflate overloads feed the inflated root to bind, which
 * looks up the two children by ID and either builds the binding or throws naming the missing one.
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

public final class ActivityHomeIpcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by bind before the toolbar. Both fields are non-null in any constructed binding.
   */
  @NonNull
  public final FrameLayout homeIpcContainer;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityHomeIpcBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeIpcContainer, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.homeIpcContainer = homeIpcContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeIpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeIpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attachment,
    // if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_ipc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeIpcBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.home_ipc_container;
      FrameLayout homeIpcContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeIpcContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after both lookups have
      // succeeded.
      return new ActivityHomeIpcBinding((LinearLayout) rootView, homeIpcContainer, toolbar);
    }
    // For example, a tree lacking both children reports home_ipc_container, because it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
