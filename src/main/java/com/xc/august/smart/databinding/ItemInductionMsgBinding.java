/*
 * Gives typed access to the two TextViews of the item_induction_msg layout under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks up both views by id
 * and throws a NullPointerException naming the first one that is missing.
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

public final class ItemInductionMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hollowCircle;

  @NonNull
  public final TextView inductionMsgTime;

  /**
   * Private; instances come only from bind, after both lookups have succeeded.
   */
  private ItemInductionMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hollowCircle, @NonNull TextView inductionMsgTime) {
    this.rootView = rootView;
    this.hollowCircle = hollowCircle;
    this.inductionMsgTime = inductionMsgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInductionMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInductionMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that root, not parent, is what reaches bind; parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_induction_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInductionMsgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // hollow_circle is checked before induction_msg_time, so if both are missing, only
      // hollow_circle appears in the message.
      id = R.id.hollow_circle;
      TextView hollowCircle = ViewBindings.findChildViewById(rootView, id);
      if (hollowCircle == null) {
        break missingId;
      }

      id = R.id.induction_msg_time;
      TextView inductionMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (inductionMsgTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ItemInductionMsgBinding((ConstraintLayout) rootView, hollowCircle,
          inductionMsgTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
