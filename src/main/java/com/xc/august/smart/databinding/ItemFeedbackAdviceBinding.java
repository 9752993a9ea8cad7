/*
 * Wraps the item_feedback_advice layout so callers get its four child views as typed fields.
 * inflate builds the view tree and passes the root to bind, which finds each child by id and
 * stores it with the root. Callers then fill the content, image, state and type views and use
 * getRoot to place the row. bind can also be called alone on a tree inflated elsewhere, provided
 * its root is a ConstraintLayout holding all four ids.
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

public final class ItemFeedbackAdviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackAdviceContent;

  @NonNull
  public final ImageView feedbackAdviceImage;

  @NonNull
  public final TextView feedbackAdviceState;

  @NonNull
  public final TextView feedbackAdviceType;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ItemFeedbackAdviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackAdviceContent, @NonNull ImageView feedbackAdviceImage,
      @NonNull TextView feedbackAdviceState, @NonNull TextView feedbackAdviceType) {
    this.rootView = rootView;
    this.feedbackAdviceContent = feedbackAdviceContent;
    this.feedbackAdviceImage = feedbackAdviceImage;
    this.feedbackAdviceState = feedbackAdviceState;
    this.feedbackAdviceType = feedbackAdviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params but
    // returns the layout's own root; attaching is then done by hand, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAdviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; for
    // example, if feedback_advice_content is found but feedback_advice_image is not, the message
    // names feedback_advice_image.
    missingId: {
      id = R.id.feedback_advice_content;
      TextView feedbackAdviceContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAdviceContent == null) {
        break missingId;
      }

      id = R.id.feedback_advice_image;
      ImageView feedbackAdviceImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAdviceImage == null) {
        break missingId;
      }

      id = R.id.feedback_advice_state;
      TextView feedbackAdviceState = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAdviceState == null) {
        break missingId;
      }

      id = R.id.feedback_advice_type;
      TextView feedbackAdviceType = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAdviceType == null) {
        break missingId;
      }

      return new ItemFeedbackAdviceBinding((ConstraintLayout) rootView, feedbackAdviceContent,
          feedbackAdviceImage, feedbackAdviceState, feedbackAdviceType);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
