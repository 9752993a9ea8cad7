/*
 * Binds the item_traffic_rule layout, whose root is a SwipeMenuView, to typed references for its
 * delete text, name, time and inner ConstraintLayout. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order and either builds the binding or throws with the
 * resource name of the first ID it could not find. The constructor is private, so bind is the only
 * way to obtain an instance.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwipeMenuView;

public final class ItemTrafficRuleBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final TextView delete;

  /**
   * Refers to the root view itself, the same object getRoot returns, not to a child found by ID.
   */
  @NonNull
  public final SwipeMenuView swipe;

  @NonNull
  public final TextView trafficRuleName;

  @NonNull
  public final ConstraintLayout trafficRuleRoot;

  @NonNull
  public final TextView trafficRuleTime;

  private ItemTrafficRuleBinding(@NonNull SwipeMenuView rootView, @NonNull TextView delete,
      @NonNull SwipeMenuView swipe, @NonNull TextView trafficRuleName,
      @NonNull ConstraintLayout trafficRuleRoot, @NonNull TextView trafficRuleTime) {
    this.rootView = rootView;
    this.delete = delete;
    this.swipe = swipe;
    this.trafficRuleName = trafficRuleName;
    this.trafficRuleRoot = trafficRuleRoot;
    this.trafficRuleTime = trafficRuleTime;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand keeps the parent's layout params.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_traffic_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficRuleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // was missing. For example, if delete is found but traffic_rule_name is not, the message names
    // traffic_rule_name and the two later lookups never run.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // This cast comes after the delete check. A layout that lacks delete therefore reports the
      // missing ID before any ClassCastException from a root that is not a SwipeMenuView.
      SwipeMenuView swipe = (SwipeMenuView) rootView;

      id = R.id.traffic_rule_name;
      TextView trafficRuleName = ViewBindings.findChildViewById(rootView, id);
      if (trafficRuleName == null) {
        break missingId;
      }

      id = R.id.traffic_rule_root;
      ConstraintLayout trafficRuleRoot = ViewBindings.findChildViewById(rootView, id);
      if (trafficRuleRoot == null) {
        break missingId;
      }

      id = R.id.traffic_rule_time;
      TextView trafficRuleTime = ViewBindings.findChildViewById(rootView, id);
      if (trafficRuleTime == null) {
        break missingId;
      }

      return new ItemTrafficRuleBinding((SwipeMenuView) rootView, delete, swipe, trafficRuleName,
          trafficRuleRoot, trafficRuleTime);
    }
    // Reached only through a break, so id is always one of the four looked-up IDs and resolves to
    // a name such as the traffic_rule_time entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
