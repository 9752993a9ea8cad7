/*
 * Binds the views of the traffic-rules layout so that callers get typed fields instead of repeated
 * id lookups. inflate creates the layout from its resource and hands the root to bind. bind looks
 * up each of the twelve child views by id in a fixed order and stores them in one immutable
 * instance. A binding exists only if every looked-up view is present; otherwise bind throws before
 * any instance is built. getRoot exposes the LinearLayout root.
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

public final class ActivityTrafficRulesNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and set once in the constructor, so each reference stays the view that bind
   * found for the life of this binding.
   */
  @NonNull
  public final LinearLayout clickRuleEndTime;

  @NonNull
  public final LinearLayout clickRuleName;

  @NonNull
  public final LinearLayout clickRuleRepeat;

  @NonNull
  public final LinearLayout clickRuleStartTime;

  @NonNull
  public final LinearLayout clickTrafficState;

  @NonNull
  public final TextView ruleEndTime;

  @NonNull
  public final TextView ruleName;

  @NonNull
  public final TextView ruleRepeat;

  @NonNull
  public final TextView ruleStartTime;

  @NonNull
  public final TextView sure;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView trafficState;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityTrafficRulesNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickRuleEndTime, @NonNull LinearLayout clickRuleName,
      @NonNull LinearLayout clickRuleRepeat, @NonNull LinearLayout clickRuleStartTime,
      @NonNull LinearLayout clickTrafficState, @NonNull TextView ruleEndTime,
      @NonNull TextView ruleName, @NonNull TextView ruleRepeat, @NonNull TextView ruleStartTime,
      @NonNull TextView sure, @NonNull CommonToolBar toolbar, @NonNull TextView trafficState) {
    this.rootView = rootView;
    this.clickRuleEndTime = clickRuleEndTime;
    this.clickRuleName = clickRuleName;
    this.clickRuleRepeat = clickRuleRepeat;
    this.clickRuleStartTime = clickRuleStartTime;
    this.clickTrafficState = clickTrafficState;
    this.ruleEndTime = ruleEndTime;
    this.ruleName = ruleName;
    this.ruleRepeat = ruleRepeat;
    this.ruleStartTime = ruleStartTime;
    this.sure = sure;
    this.toolbar = toolbar;
    this.trafficState = trafficState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficRulesNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the root are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficRulesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes can become layout params, but attach is
    // always false here; attaching is left to addView below, so the inflater returns the root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_traffic_rules_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared by both inflate paths and by callers that already hold an inflated view.
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficRulesNewBinding bind(@NonNull View rootView) {
    // id holds the id being looked up; after a break it still names the view that was not found,
    // and the error message below relies on that.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, so the first missing
    // view in this order is reported even when several are missing. For example, if both rule_name
    // and sure are absent, the message names rule_name.
    missingId: {
      id = R.id.click_rule_end_time;
      LinearLayout clickRuleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (clickRuleEndTime == null) {
        break missingId;
      }

      id = R.id.click_rule_name;
      LinearLayout clickRuleName = ViewBindings.findChildViewById(rootView, id);
      if (clickRuleName == null) {
        break missingId;
      }

      id = R.id.click_rule_repeat;
      LinearLayout clickRuleRepeat = ViewBindings.findChildViewById(rootView, id);
      if (clickRuleRepeat == null) {
        break missingId;
      }

      id = R.id.click_rule_start_time;
      LinearLayout clickRuleStartTime = ViewBindings.findChildViewById(rootView, id);
      if (clickRuleStartTime == null) {
        break missingId;
      }

      id = R.id.click_traffic_state;
      LinearLayout clickTrafficState = ViewBindings.findChildViewById(rootView, id);
      if (clickTrafficState == null) {
        break missingId;
      }

      id = R.id.rule_end_time;
      TextView ruleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ruleEndTime == null) {
        break missingId;
      }

      id = R.id.rule_name;
      TextView ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      id = R.id.rule_repeat;
      TextView ruleRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ruleRepeat == null) {
        break missingId;
      }

      id = R.id.rule_start_time;
      TextView ruleStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ruleStartTime == null) {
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

      id = R.id.traffic_state;
      TextView trafficState = ViewBindings.findChildViewById(rootView, id);
      if (trafficState == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTrafficRulesNewBinding((LinearLayout) rootView, clickRuleEndTime,
          clickRuleName, clickRuleRepeat, clickRuleStartTime, clickTrafficState, ruleEndTime,
          ruleName, ruleRepeat, ruleStartTime, sure, toolbar, trafficState);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
