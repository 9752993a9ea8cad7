/*
 * Binds the activity_more_service layout to final references for its root LinearLayout and eight
 * required children: six LinearLayouts, a CommonToolBar and a TextView. Both inflate methods lead
 * into bind, which checks every child before building the object, so a returned binding never
 * holds a null view. The private constructor only stores what bind hands it.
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
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityMoreServiceBinding implements ViewBinding {
  /**
   * getRoot returns this with its LinearLayout type, and callers can still use it wherever a View
   * is expected.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ai;

  @NonNull
  public final LinearLayout alexa;

  @NonNull
  public final LinearLayout fastLoan;

  @NonNull
  public final LinearLayout purpleDotMusic;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout videoCloud;

  @NonNull
  public final LinearLayout voiceServiceContainer;

  @NonNull
  public final TextView voiceServiceTitle;

  private ActivityMoreServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ai,
      @NonNull LinearLayout alexa, @NonNull LinearLayout fastLoan,
      @NonNull LinearLayout purpleDotMusic, @NonNull CommonToolBar toolbar,
      @NonNull LinearLayout videoCloud, @NonNull LinearLayout voiceServiceContainer,
      @NonNull TextView voiceServiceTitle) {
    this.rootView = rootView;
    this.ai = ai;
    this.alexa = alexa;
    this.fastLoan = fastLoan;
    this.purpleDotMusic = purpleDotMusic;
    this.toolbar = toolbar;
    this.videoCloud = videoCloud;
    this.voiceServiceContainer = voiceServiceContainer;
    this.voiceServiceTitle = voiceServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so no layout parameters come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says; passing parent still lets the inflater
    // build layout parameters for the root from it.
    View root = inflater.inflate(R.layout.activity_more_service, parent, false);
    // If attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreServiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block with its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, ai first and voice_service_title last; when several children
      // are absent, only the earliest in this order is named in the exception.
      id = R.id.ai;
      LinearLayout ai = ViewBindings.findChildViewById(rootView, id);
      if (ai == null) {
        break missingId;
      }

      id = R.id.alexa;
      LinearLayout alexa = ViewBindings.findChildViewById(rootView, id);
      if (alexa == null) {
        break missingId;
      }

      id = R.id.fast_loan;
      LinearLayout fastLoan = ViewBindings.findChildViewById(rootView, id);
      if (fastLoan == null) {
        break missingId;
      }

      id = R.id.purple_dot_music;
      LinearLayout purpleDotMusic = ViewBindings.findChildViewById(rootView, id);
      if (purpleDotMusic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_cloud;
      LinearLayout videoCloud = ViewBindings.findChildViewById(rootView, id);
      if (videoCloud == null) {
        break missingId;
      }

      id = R.id.voice_service_container;
      LinearLayout voiceServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceServiceContainer == null) {
        break missingId;
      }

      id = R.id.voice_service_title;
      TextView voiceServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceServiceTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityMoreServiceBinding((LinearLayout) rootView, ai, alexa, fastLoan,
          purpleDotMusic, toolbar, videoCloud, voiceServiceContainer, voiceServiceTitle);
    }
    // id still holds the failed lookup's ID here; for example, if fast_loan is absent, ai and
    // alexa have already been found and the message names fast_loan in package:id/fast_loan form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
