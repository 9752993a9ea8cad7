/*
 * Wraps the video_pattern_lock layout, a LinearLayout root holding a PatternLockView under ID
 * gestures_to_unlock. inflate builds the tree and bind finds that one view, failing with
 * NullPointerException that names the ID when it is absent.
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
import com.xc.august.smart.widge.PatternLockView;

public final class VideoPatternLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The pattern view found under gestures_to_unlock. The binding keeps only this reference and
   * never looks it up again.
   */
  @NonNull
  public final PatternLockView gesturesToUnlock;

  private VideoPatternLockBinding(@NonNull LinearLayout rootView,
      @NonNull PatternLockView gesturesToUnlock) {
    this.rootView = rootView;
    this.gesturesToUnlock = gesturesToUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflated root take its layout parameters from
    // parent. The explicit addView then attaches it, and the returned root is the layout's own
    // view.
    View root = inflater.inflate(R.layout.video_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPatternLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gestures_to_unlock;
      PatternLockView gesturesToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (gesturesToUnlock == null) {
        break missingId;
      }

      return new VideoPatternLockBinding((LinearLayout) rootView, gesturesToUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
