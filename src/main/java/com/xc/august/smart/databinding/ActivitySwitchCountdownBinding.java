/*
 * Binds activity_switch_countdown, a LinearLayout root holding a single RecyclerView, to a typed
 * field. inflate builds the tree and passes it to bind. bind finds the rv_switch_countdown child
 * before constructing the binding, and throws a NullPointerException naming that id if it is
 * absent. The binding sets no adapter or layout manager on the list.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ActivitySwitchCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound by id from rootView's tree. It is non-null once the binding exists, because bind throws
   * otherwise.
   */
  @NonNull
  public final RecyclerView rvSwitchCountdown;

  private ActivitySwitchCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSwitchCountdown) {
    this.rootView = rootView;
    this.rvSwitchCountdown = rvSwitchCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_switch_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchCountdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With one required child there is one exit path, so whenever the exception line runs, id is
    // R.id.rv_switch_countdown.
    missingId: {
      id = R.id.rv_switch_countdown;
      RecyclerView rvSwitchCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rvSwitchCountdown == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // after the RecyclerView was already found.
      return new ActivitySwitchCountdownBinding((LinearLayout) rootView, rvSwitchCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
