/*
 * Binds the timer-list screen, a LinearLayout root holding a RecyclerView and a toolbar, to typed
 * fields. inflate creates the layout and passes its root to bind. bind finds both children,
 * checking the list first, and builds the binding only if both are present; otherwise it throws a
 * NullPointerException naming the missing id.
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
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityTimerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTimer;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private; bind calls it only once both lookups have succeeded, so neither field is null.
   */
  private ActivityTimerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTimer,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.rvTimer = rvTimer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; when asked, it is
    // attached to parent separately, which then must not be null.
    View root = inflater.inflate(R.layout.activity_timer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // If rv_timer is missing, the error names rv_timer and the toolbar is never looked up; if only
    // the toolbar is missing, the error names toolbar.
    missingId: {
      id = R.id.rv_timer;
      RecyclerView rvTimer = ViewBindings.findChildViewById(rootView, id);
      if (rvTimer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new ActivityTimerListBinding((LinearLayout) rootView, rvTimer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
