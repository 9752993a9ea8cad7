/*
 * Binds activity_sub_show_switch, a LinearLayout root with two SwitchFrameLayout widgets, a text
 * view and a CommonToolBar, to public final fields. bind looks up sub_show, toolbar,
 * user_experience and user_plan_switch in that order. It builds the binding only if all four
 * exist, and otherwise throws a NullPointerException naming the first missing id. Both inflate
 * overloads funnel into bind.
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
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ActivitySubShowSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchFrameLayout subShow;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView userExperience;

  @NonNull
  public final SwitchFrameLayout userPlanSwitch;

  /**
   * subShow and userPlanSwitch share the type SwitchFrameLayout, so swapping them in the call from
   * bind would compile and bind each field to the other view.
   */
  private ActivitySubShowSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchFrameLayout subShow, @NonNull CommonToolBar toolbar,
      @NonNull TextView userExperience, @NonNull SwitchFrameLayout userPlanSwitch) {
    this.rootView = rootView;
    this.subShow = subShow;
    this.toolbar = toolbar;
    this.userExperience = userExperience;
    this.userPlanSwitch = userPlanSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubShowSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubShowSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching relies on the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sub_show_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubShowSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if sub_show and toolbar are found but user_experience is missing, id =
    // R.id.user_experience on exit, and user_plan_switch is never searched.
    missingId: {
      id = R.id.sub_show;
      SwitchFrameLayout subShow = ViewBindings.findChildViewById(rootView, id);
      if (subShow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_experience;
      TextView userExperience = ViewBindings.findChildViewById(rootView, id);
      if (userExperience == null) {
        break missingId;
      }

      id = R.id.user_plan_switch;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id throws ClassCastException rather than the missing-view exception.
      SwitchFrameLayout userPlanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userPlanSwitch == null) {
        break missingId;
      }

      // Only reached once all four lookups returned non-null. The root cast assumes a LinearLayout
      // root.
      return new ActivitySubShowSwitchBinding((LinearLayout) rootView, subShow, toolbar,
          userExperience, userPlanSwitch);
    }
    // id here is the first missing child's id. getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
