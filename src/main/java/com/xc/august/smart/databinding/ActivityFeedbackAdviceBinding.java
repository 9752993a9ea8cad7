/*
 * Binds the activity_feedback_advice layout, a LinearLayout root holding a SwipeRecyclerView and a
 * CommonToolBar, to two final fields. Both inflate methods end in bind, which returns a binding
 * only when both views are found and otherwise throws, naming the missing id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwipeRecyclerView;

public final class ActivityFeedbackAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView srlFeedback;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityFeedbackAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView srlFeedback, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.srlFeedback = srlFeedback;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the root itself is returned; attaching with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackAdviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // srl_feedback is searched first, so if both views are absent the error names srl_feedback and
    // toolbar is never looked up.
    missingId: {
      id = R.id.srl_feedback;
      SwipeRecyclerView srlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (srlFeedback == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root handed to bind is not a LinearLayout.
      return new ActivityFeedbackAdviceBinding((LinearLayout) rootView, srlFeedback, toolbar);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
