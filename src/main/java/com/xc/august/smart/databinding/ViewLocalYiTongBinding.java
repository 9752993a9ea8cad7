/*
 * Binds the view_local_yi_tong layout, a ConstraintLayout root with nine required children: a
 * GLSurfaceView, a SeekBar, two TextViews, two ImageViews and three LinearLayouts. Both inflate
 * overloads delegate to bind, which resolves the children by id in declaration order. bind builds
 * the binding only when all nine are present. A missing child stops the remaining lookups and
 * raises a NullPointerException that names its id, so the caller gets no binding.
 */
package com.xc.august.smart.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ViewLocalYiTongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView curDuration;

  @NonNull
  public final LinearLayout functionYt;

  /**
   * The binding only stores this reference and sets no renderer on it.
   */
  @NonNull
  public final GLSurfaceView glYt;

  @NonNull
  public final ImageView playYt;

  /**
   * Held as a SeekBar. A different widget under progress_yt makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SeekBar progressYt;

  @NonNull
  public final LinearLayout splitYt;

  @NonNull
  public final ImageView switchYt;

  @NonNull
  public final LinearLayout toolbarYt;

  @NonNull
  public final TextView totalDuration;

  /**
   * Private. bind calls it only after all nine lookups returned non-null views, and the arguments
   * are stored without further checks.
   */
  private ViewLocalYiTongBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView curDuration, @NonNull LinearLayout functionYt, @NonNull GLSurfaceView glYt,
      @NonNull ImageView playYt, @NonNull SeekBar progressYt, @NonNull LinearLayout splitYt,
      @NonNull ImageView switchYt, @NonNull LinearLayout toolbarYt,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.curDuration = curDuration;
    this.functionYt = functionYt;
    this.glYt = glYt;
    this.playYt = playYt;
    this.progressYt = progressYt;
    this.splitYt = splitYt;
    this.switchYt = switchYt;
    this.toolbarYt = toolbarYt;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalYiTongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocalYiTongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the result is the layout root, not the parent, while
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_local_yi_tong, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocalYiTongBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // id is updated before each lookup, so a break carries the failing id out of the block. For
    // example, if gl_yt is missing, id is R.id.gl_yt and the six lookups after it are skipped.
    missingId: {
      id = R.id.cur_duration;
      TextView curDuration = ViewBindings.findChildViewById(rootView, id);
      if (curDuration == null) {
        break missingId;
      }

      id = R.id.function_yt;
      LinearLayout functionYt = ViewBindings.findChildViewById(rootView, id);
      if (functionYt == null) {
        break missingId;
      }

      id = R.id.gl_yt;
      GLSurfaceView glYt = ViewBindings.findChildViewById(rootView, id);
      if (glYt == null) {
        break missingId;
      }

      id = R.id.play_yt;
      ImageView playYt = ViewBindings.findChildViewById(rootView, id);
      if (playYt == null) {
        break missingId;
      }

      id = R.id.progress_yt;
      SeekBar progressYt = ViewBindings.findChildViewById(rootView, id);
      if (progressYt == null) {
        break missingId;
      }

      id = R.id.split_yt;
      LinearLayout splitYt = ViewBindings.findChildViewById(rootView, id);
      if (splitYt == null) {
        break missingId;
      }

      id = R.id.switch_yt;
      ImageView switchYt = ViewBindings.findChildViewById(rootView, id);
      if (switchYt == null) {
        break missingId;
      }

      id = R.id.toolbar_yt;
      LinearLayout toolbarYt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarYt == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // Reached only after nine successful lookups. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewLocalYiTongBinding((ConstraintLayout) rootView, curDuration, functionYt, glYt,
          playYt, progressYt, splitYt, switchYt, toolbarYt, totalDuration);
    }
    // The resource name has the package:type/entry form, so the message ends in id/gl_yt for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
