/*
 * Binds the child_pay_pattern_lock layout to a holder for the forgetPic text view and the pattern
 * view, a PatternLockView. inflate builds the tree and passes it to bind, which finds both
 * children by ID and throws a NullPointerException naming the first one that is missing.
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
import com.xc.august.smart.widge.PatternLockView;

public final class ChildPayPatternLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetPic;

  /**
   * Typed as the custom PatternLockView, so a view of another class under R.id.pattern makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final PatternLockView pattern;

  private ChildPayPatternLockBinding(@NonNull LinearLayout rootView, @NonNull TextView forgetPic,
      @NonNull PatternLockView pattern) {
    this.rootView = rootView;
    this.forgetPic = forgetPic;
    this.pattern = pattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildPayPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildPayPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.child_pay_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildPayPatternLockBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's ID.
    int id;
    // forgetPic is checked before pattern, so if both are absent only R.id.forget_pic is reported.
    missingId: {
      id = R.id.forget_pic;
      TextView forgetPic = ViewBindings.findChildViewById(rootView, id);
      if (forgetPic == null) {
        break missingId;
      }

      id = R.id.pattern;
      PatternLockView pattern = ViewBindings.findChildViewById(rootView, id);
      if (pattern == null) {
        break missingId;
      }

      return new ChildPayPatternLockBinding((LinearLayout) rootView, forgetPic, pattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
