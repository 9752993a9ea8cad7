/*
 * Wraps the switch_view layout: a CardView root holding two ImageViews, under IDs sw and
 * switch_edit. The inflate overloads create the tree and pass it to bind, which resolves both IDs
 * in turn and returns a binding whose fields point at the found views.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class SwitchViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView sw;

  @NonNull
  public final ImageView switchEdit;

  private SwitchViewBinding(@NonNull CardView rootView, @NonNull ImageView sw,
      @NonNull ImageView switchEdit) {
    this.rootView = rootView;
    this.sw = sw;
    this.switchEdit = switchEdit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sw;
      ImageView sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, on failure, it names the missing view: if sw
      // exists but switch_edit does not, the message reports switch_edit.
      id = R.id.switch_edit;
      ImageView switchEdit = ViewBindings.findChildViewById(rootView, id);
      if (switchEdit == null) {
        break missingId;
      }

      return new SwitchViewBinding((CardView) rootView, sw, switchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
