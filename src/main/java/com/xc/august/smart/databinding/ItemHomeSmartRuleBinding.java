/*
 * Wraps the item_home_smart_rule layout so a rule row's action text, image, switch and time text
 * can be reached as typed fields. inflate builds the tree and passes the root to bind, which finds
 * the four children by id under a ConstraintLayout root. Callers fill the fields and use getRoot
 * to place the row.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ItemHomeSmartRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeSmartRuleAction;

  @NonNull
  public final ImageView homeSmartRuleImg;

  @NonNull
  public final SwitchFrameLayout homeSmartRuleSwitch;

  @NonNull
  public final TextView homeSmartRuleTime;

  /**
   * Private, so instances come only from bind once all four views have been found.
   */
  private ItemHomeSmartRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeSmartRuleAction, @NonNull ImageView homeSmartRuleImg,
      @NonNull SwitchFrameLayout homeSmartRuleSwitch, @NonNull TextView homeSmartRuleTime) {
    this.rootView = rootView;
    this.homeSmartRuleAction = homeSmartRuleAction;
    this.homeSmartRuleImg = homeSmartRuleImg;
    this.homeSmartRuleSwitch = homeSmartRuleSwitch;
    this.homeSmartRuleTime = homeSmartRuleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSmartRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmartRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's own root comes back; it is added to parent by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_smart_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmartRuleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is updated before every lookup, so on a break it holds the missing view's id; for
    // example, if action and image are found but home_smart_rule_switch is not, the message names
    // that switch.
    missingId: {
      id = R.id.home_smart_rule_action;
      TextView homeSmartRuleAction = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartRuleAction == null) {
        break missingId;
      }

      id = R.id.home_smart_rule_img;
      ImageView homeSmartRuleImg = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartRuleImg == null) {
        break missingId;
      }

      id = R.id.home_smart_rule_switch;
      // The lookup result is cast to the declared type on assignment, so a view of another type
      // under this id fails with a ClassCastException rather than breaking out.
      SwitchFrameLayout homeSmartRuleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartRuleSwitch == null) {
        break missingId;
      }

      id = R.id.home_smart_rule_time;
      TextView homeSmartRuleTime = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartRuleTime == null) {
        break missingId;
      }

      return new ItemHomeSmartRuleBinding((ConstraintLayout) rootView, homeSmartRuleAction,
          homeSmartRuleImg, homeSmartRuleSwitch, homeSmartRuleTime);
    }
    // Converts the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
