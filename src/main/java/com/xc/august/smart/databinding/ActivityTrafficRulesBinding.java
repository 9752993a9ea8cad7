/*
 * Binds the traffic-rules screen, a LinearLayout root holding a RecyclerView and a toolbar, to
 * typed fields. inflate creates the layout and hands its root to bind. bind looks up the list and
 * then the toolbar, and returns a binding only when both exist; otherwise it throws a
 * NullPointerException that names the missing id.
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

public final class ActivityTrafficRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTrafficRule;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private; bind creates an instance only after both lookups succeed, so both fields are
   * non-null.
   */
  private ActivityTrafficRulesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTrafficRule, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.rvTrafficRule = rvTrafficRule;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; the optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_traffic_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Stops at the first missing child: with rv_traffic_rule absent, the message names
    // rv_traffic_rule even if the toolbar is also absent.
    missingId: {
      id = R.id.rv_traffic_rule;
      RecyclerView rvTrafficRule = ViewBindings.findChildViewById(rootView, id);
      if (rvTrafficRule == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTrafficRulesBinding((LinearLayout) rootView, rvTrafficRule, toolbar);
    }
    // Turns the int id back into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
