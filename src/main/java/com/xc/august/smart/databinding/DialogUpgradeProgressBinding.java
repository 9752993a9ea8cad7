/*
 * Binds the dialog_upgrade_progress layout, whose root is a CardView, to a FrameLayout container
 * and a CircleProgress view. Either inflate method inflates the layout and passes the tree to
 * bind, which resolves both children in order and throws if one is missing. After construction the
 * object only returns the references it was given.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CircleProgress;

public final class DialogUpgradeProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout upgradeContainer;

  @NonNull
  public final CircleProgress upgradeProgress;

  private DialogUpgradeProgressBinding(@NonNull CardView rootView,
      @NonNull FrameLayout upgradeContainer, @NonNull CircleProgress upgradeProgress) {
    this.rootView = rootView;
    this.upgradeContainer = upgradeContainer;
    this.upgradeProgress = upgradeProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeProgressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.upgrade_container;
      FrameLayout upgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContainer == null) {
        break missingId;
      }

      id = R.id.upgrade_progress;
      // The lookup's result type is inferred from the assignment, so a view with this ID that is
      // not a CircleProgress throws ClassCastException here rather than reaching the missing-view
      // path.
      CircleProgress upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      // Requires the root to be a CardView; a different root type fails this cast.
      return new DialogUpgradeProgressBinding((CardView) rootView, upgradeContainer,
          upgradeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
