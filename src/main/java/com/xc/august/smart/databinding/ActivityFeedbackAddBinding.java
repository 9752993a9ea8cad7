/*
 * Binds the views of the activity_feedback_add layout, a LinearLayout root with five required
 * children, to final fields. The inflate methods inflate the layout and hand the root to bind,
 * which looks up each child id in order and throws as soon as one is absent, so a returned binding
 * always holds every view.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.AddImageLayout;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityFeedbackAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AddImageLayout is a custom view; bind casts the looked-up view to it, so a different class
   * under feedback_add_image fails with ClassCastException.
   */
  @NonNull
  public final AddImageLayout feedbackAddImage;

  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final TextView feedbackSure;

  @NonNull
  public final TextView feedbackTextNum;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityFeedbackAddBinding(@NonNull LinearLayout rootView,
      @NonNull AddImageLayout feedbackAddImage, @NonNull EditText feedbackContent,
      @NonNull TextView feedbackSure, @NonNull TextView feedbackTextNum,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.feedbackAddImage = feedbackAddImage;
    this.feedbackContent = feedbackContent;
    this.feedbackSure = feedbackSure;
    this.feedbackTextNum = feedbackTextNum;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout root, not the parent, comes back, then adds it
   * by hand; attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityFeedbackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break leaves the one not found; the return
    // inside the block is the only way out when all five are present.
    missingId: {
      id = R.id.feedback_add_image;
      AddImageLayout feedbackAddImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAddImage == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      EditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_sure;
      TextView feedbackSure = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSure == null) {
        break missingId;
      }

      id = R.id.feedback_text_num;
      TextView feedbackTextNum = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextNum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityFeedbackAddBinding((LinearLayout) rootView, feedbackAddImage,
          feedbackContent, feedbackSure, feedbackTextNum, toolbar);
    }
    // For example, a missing feedback_text_num stops the lookups after feedback_sure and the
    // message names feedback_text_num in package:type/entry form; toolbar is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
