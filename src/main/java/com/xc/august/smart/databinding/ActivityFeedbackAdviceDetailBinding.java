/*
 * Binds the activity_feedback_advice_detail layout to ten final fields: a toolbar plus content,
 * time, portrait and image views for an ask side and an answer side, with feedback_ask_did on the
 * ask side only and the image views being RecyclerViews. The inflate methods inflate the layout
 * and pass its LinearLayout root to bind, which searches for each id in a fixed order and builds
 * the binding only when all ten are present. A missing id ends the search with a
 * NullPointerException naming it, so no binding with a null field can exist.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityFeedbackAdviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackAnswerContent;

  /**
   * feedbackAnswerImage and feedbackAskImage are bound as plain RecyclerViews; nothing here sets
   * an adapter or layout manager, so the code using this binding must do so before they show
   * items.
   */
  @NonNull
  public final RecyclerView feedbackAnswerImage;

  @NonNull
  public final ImageView feedbackAnswerPortrait;

  @NonNull
  public final TextView feedbackAnswerTime;

  @NonNull
  public final TextView feedbackAskContent;

  @NonNull
  public final TextView feedbackAskDid;

  @NonNull
  public final RecyclerView feedbackAskImage;

  @NonNull
  public final ImageView feedbackAskPortrait;

  @NonNull
  public final TextView feedbackAskTime;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private so that only bind, after checking every view, can create an instance; the arguments
   * are stored unchanged.
   */
  private ActivityFeedbackAdviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackAnswerContent, @NonNull RecyclerView feedbackAnswerImage,
      @NonNull ImageView feedbackAnswerPortrait, @NonNull TextView feedbackAnswerTime,
      @NonNull TextView feedbackAskContent, @NonNull TextView feedbackAskDid,
      @NonNull RecyclerView feedbackAskImage, @NonNull ImageView feedbackAskPortrait,
      @NonNull TextView feedbackAskTime, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.feedbackAnswerContent = feedbackAnswerContent;
    this.feedbackAnswerImage = feedbackAnswerImage;
    this.feedbackAnswerPortrait = feedbackAnswerPortrait;
    this.feedbackAnswerTime = feedbackAnswerTime;
    this.feedbackAskContent = feedbackAskContent;
    this.feedbackAskDid = feedbackAskDid;
    this.feedbackAskImage = feedbackAskImage;
    this.feedbackAskPortrait = feedbackAskPortrait;
    this.feedbackAskTime = feedbackAskTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackAdviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the layout root comes back rather than the parent, which
   * still lends it layout params; a true attachToParent needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityFeedbackAdviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_advice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackAdviceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order fixes which id is reported: with both feedback_answer_time and
    // feedback_ask_did missing, the break happens at feedback_answer_time, since answer ids are
    // searched before ask ids.
    missingId: {
      id = R.id.feedback_answer_content;
      TextView feedbackAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnswerContent == null) {
        break missingId;
      }

      id = R.id.feedback_answer_image;
      RecyclerView feedbackAnswerImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnswerImage == null) {
        break missingId;
      }

      id = R.id.feedback_answer_portrait;
      ImageView feedbackAnswerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnswerPortrait == null) {
        break missingId;
      }

      id = R.id.feedback_answer_time;
      TextView feedbackAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnswerTime == null) {
        break missingId;
      }

      id = R.id.feedback_ask_content;
      TextView feedbackAskContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAskContent == null) {
        break missingId;
      }

      id = R.id.feedback_ask_did;
      TextView feedbackAskDid = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAskDid == null) {
        break missingId;
      }

      id = R.id.feedback_ask_image;
      RecyclerView feedbackAskImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAskImage == null) {
        break missingId;
      }

      id = R.id.feedback_ask_portrait;
      ImageView feedbackAskPortrait = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAskPortrait == null) {
        break missingId;
      }

      id = R.id.feedback_ask_time;
      TextView feedbackAskTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAskTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all ten views found; the cast throws ClassCastException if bind received
      // a root that is not a LinearLayout.
      return new ActivityFeedbackAdviceDetailBinding((LinearLayout) rootView, feedbackAnswerContent,
          feedbackAnswerImage, feedbackAnswerPortrait, feedbackAnswerTime, feedbackAskContent,
          feedbackAskDid, feedbackAskImage, feedbackAskPortrait, feedbackAskTime, toolbar);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
