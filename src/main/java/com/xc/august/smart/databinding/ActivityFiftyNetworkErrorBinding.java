/*
 * Binds the activity_fifty_network_error layout. Bind looks up step_three, step_two, sure and
 * toolbar under the root in that order and throws naming the first one absent; otherwise it wraps
 * them with the LinearLayout root in an instance whose four view fields are all non-null.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityFiftyNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stepThree;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final TextView sure;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Parameter order must match the positional call in bind. stepThree, stepTwo and sure are all
   * TextView, so a swap would still compile and bind the wrong views.
   */
  private ActivityFiftyNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stepThree, @NonNull TextView stepTwo, @NonNull TextView sure,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.stepThree = stepThree;
    this.stepTwo = stepTwo;
    this.sure = sure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiftyNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiftyNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the new root, not parent; the
    // optional addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fifty_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiftyNetworkErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // step_three is checked before step_two, so if both are missing the message names
      // step_three.
      id = R.id.step_three;
      TextView stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.step_two;
      TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // all four lookups have succeeded.
      return new ActivityFiftyNetworkErrorBinding((LinearLayout) rootView, stepThree, stepTwo, sure,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
