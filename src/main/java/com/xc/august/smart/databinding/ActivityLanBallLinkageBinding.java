/*
 * Gives typed access to the activity_lan_ball_linkage layout, whose LinearLayout root holds a
 * ComposeView and a CommonToolBar. The inflate methods delegate to bind, which checks linkage_comp
 * before toolbar and throws a NullPointerException naming the first one absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityLanBallLinkageBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so binding a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView linkageComp;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityLanBallLinkageBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView linkageComp, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.linkageComp = linkageComp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanBallLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanBallLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's own root. Passing true for
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_lan_ball_linkage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanBallLinkageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linkage_comp;
      ComposeView linkageComp = ViewBindings.findChildViewById(rootView, id);
      if (linkageComp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; getRoot on the result returns the same view that
      // was passed in.
      return new ActivityLanBallLinkageBinding((LinearLayout) rootView, linkageComp, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
