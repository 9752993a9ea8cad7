/*
 * Inflates or wraps the mute_view layout and finds its image and progress views by id, keeping
 * them in final fields. Each inflate overload passes its root to bind, and only bind calls the
 * private constructor, so a binding is built only when both views are found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

/**
 * Holds the views of mute_view. Once bind returns, every public field refers to a view found under
 * the root, so none is null.
 */
public final class MuteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView voiceImg;

  @NonNull
  public final ProgressBar voiceProgress;

  private MuteViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView voiceImg, @NonNull ProgressBar voiceProgress) {
    this.rootView = rootView;
    this.voiceImg = voiceImg;
    this.voiceProgress = voiceProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root itself and parent only
    // supplies that root's layout params. With attachToParent true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.mute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.voice_img;
      // The search covers the views below rootView, not rootView itself.
      ImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.voice_progress;
      ProgressBar voiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (voiceProgress == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new MuteViewBinding((FrameLayout) rootView, voiceImg, voiceProgress);
    }
    // The numeric id becomes its resource name, ending in id/voice_img or id/voice_progress, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
