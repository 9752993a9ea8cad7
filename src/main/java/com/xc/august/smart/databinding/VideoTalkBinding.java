/*
 * Binds the video_talk layout: a LinearLayout root with an ImageView under video_image and a
 * TextView under video_talk_text. inflate builds the tree and calls bind, which resolves the image
 * first and the text second, then wraps both with the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class VideoTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoTalkText;

  private VideoTalkBinding(@NonNull LinearLayout rootView, @NonNull ImageView videoImage,
      @NonNull TextView videoTalkText) {
    this.rootView = rootView;
    this.videoImage = videoImage;
    this.videoTalkText = videoTalkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching. The root then has no
    // layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTalkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_image;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // Reassigning id before this lookup keeps the error accurate: if the image was found but the
      // text was not, the exception names video_talk_text.
      id = R.id.video_talk_text;
      TextView videoTalkText = ViewBindings.findChildViewById(rootView, id);
      if (videoTalkText == null) {
        break missingId;
      }

      return new VideoTalkBinding((LinearLayout) rootView, videoImage, videoTalkText);
    }
    // Only reached through break, so id is always the ID of the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
