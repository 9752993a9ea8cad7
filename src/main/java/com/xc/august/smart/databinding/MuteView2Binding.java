/*
 * Inflates or wraps the mute_view_2 layout and finds its image and progress views by id, keeping
 * them in final fields. Both inflate overloads end in bind, the only caller of the private
 * constructor, so a binding is made only when both views are found.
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
 * Holds the views of mute_view_2. Once bind returns, every public field refers to a view found under
 * the root, so none is null.
 */
public final class MuteView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView voiceImg;

  @NonNull
  public final ProgressBar voiceProgress;

  private MuteView2Binding(@NonNull FrameLayout rootView, @NonNull ImageView voiceImg, @NonNull ProgressBar voiceProgress) {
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
  public static MuteView2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so it returns the layout's own root rather than parent,
    // while a non-null parent still supplies that root's layout params. If attachToParent is true,
    // parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.mute_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteView2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.voice_img;
      // findChildViewById looks through the views below rootView, not at rootView itself.
      ImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.voice_progress;
      ProgressBar voiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (voiceProgress == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new MuteView2Binding((FrameLayout) rootView, voiceImg, voiceProgress);
    }
    // Turns the numeric id into its readable resource name, ending in id/voice_img or
    // id/voice_progress, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
