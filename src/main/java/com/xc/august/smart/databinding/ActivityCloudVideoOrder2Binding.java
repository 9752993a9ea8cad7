/*
 * Binds a small layout whose LinearLayout root holds a toolbar and a ComposeView. Both inflate
 * paths create the view tree and pass it to bind. bind requires both children and reports the
 * first absent id by resource name in a NullPointerException. Otherwise it builds the instance
 * through the private constructor.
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

public final class ActivityCloudVideoOrder2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView is a classic View that hosts Jetpack Compose content. The UI inside it is set on
   * this view, not declared in the layout.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityCloudVideoOrder2Binding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudVideoOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudVideoOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the attachToParent flag decides below. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cloud_video_order_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudVideoOrder2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this layout's top element must be one; otherwise a
      // ClassCastException is thrown here.
      return new ActivityCloudVideoOrder2Binding((LinearLayout) rootView, composeView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
