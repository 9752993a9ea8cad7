/*
 * Binds the local YiTong video layout and exposes its video view, save control and toolbar as
 * typed fields. Callers either use an inflate overload, which inflates and then calls bind, or
 * call bind on an existing root. bind checks gl_video, save_video and toolbar in that order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.YITongLocalVideoView;

public final class ActivityLocalYiTongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YITongLocalVideoView glVideo;

  @NonNull
  public final FrameLayout saveVideo;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityLocalYiTongBinding(@NonNull ConstraintLayout rootView,
      @NonNull YITongLocalVideoView glVideo, @NonNull FrameLayout saveVideo,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.glVideo = glVideo;
    this.saveVideo = saveVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attaching.
   */
  @NonNull
  public static ActivityLocalYiTongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalYiTongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; attaching, if requested, is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_local_yi_tong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalYiTongBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the throw, with id set to the
    // lookup that returned null. For example, a layout without save_video fails after gl_video is
    // found, and save_video is reported.
    missingId: {
      id = R.id.gl_video;
      YITongLocalVideoView glVideo = ViewBindings.findChildViewById(rootView, id);
      if (glVideo == null) {
        break missingId;
      }

      id = R.id.save_video;
      FrameLayout saveVideo = ViewBindings.findChildViewById(rootView, id);
      if (saveVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three children were found, so every public field is non-null; the root itself must be
      // a ConstraintLayout for the cast.
      return new ActivityLocalYiTongBinding((ConstraintLayout) rootView, glVideo, saveVideo,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
