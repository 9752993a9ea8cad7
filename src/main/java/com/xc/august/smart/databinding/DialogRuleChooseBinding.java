/*
 * Binds dialog_rule_choose: a LinearLayout root, a cancel TextView and the rv_choose_rule
 * RecyclerView. inflate produces the tree and forwards its root to bind, which finds both children
 * by id, throws for the first one missing, and otherwise builds the binding through the private
 * constructor.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogRuleChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * bind only locates this list; nothing here sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvChooseRule;

  private DialogRuleChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView rvChooseRule) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rvChooseRule = rvChooseRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRuleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRuleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind sees the layout's root, not parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rule_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRuleChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Reached only after cancel was found; if rv_choose_rule is missing, id now holds
      // R.id.rv_choose_rule and the exception below names it.
      id = R.id.rv_choose_rule;
      RecyclerView rvChooseRule = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseRule == null) {
        break missingId;
      }

      return new DialogRuleChooseBinding((LinearLayout) rootView, cancel, rvChooseRule);
    }
    // getResourceName converts the int id to readable package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
