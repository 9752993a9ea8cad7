/*
 * Binds the dialog_traffic_rule layout to typed fields: one TextView and two LinearLayouts named
 * cancel and through. Callers get an instance from either inflate method, which inflates and then
 * delegates to bind, or call bind directly on an existing tree. Every field is resolved once in
 * bind and is final, so the object only hands out references and never looks views up again.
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

public final class DialogTrafficRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView c;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout through;

  private DialogTrafficRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView c,
      @NonNull LinearLayout cancel, @NonNull LinearLayout through) {
    this.rootView = rootView;
    this.c = c;
    this.cancel = cancel;
    this.through = through;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrafficRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrafficRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; with attachToParent true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_traffic_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrafficRuleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Lookups run in the order c, cancel, through, and the first miss ends the block, so the
    // exception names only that view even when several are absent.
    missingId: {
      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.cancel;
      // Here cancel must be a LinearLayout; a view with this ID of another class makes the
      // assignment throw ClassCastException instead of breaking out.
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.through;
      LinearLayout through = ViewBindings.findChildViewById(rootView, id);
      if (through == null) {
        break missingId;
      }

      return new DialogTrafficRuleBinding((LinearLayout) rootView, c, cancel, through);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
