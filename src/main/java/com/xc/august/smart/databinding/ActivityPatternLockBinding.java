/*
 * Binds the children of the activity_pattern_lock layout (a PatternLockView, four TextViews and a
 * CommonToolBar) to non-null fields on a ConstraintLayout root. The inflate overloads inflate the
 * layout and forward the root to bind. bind looks up the six children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.PatternLockView;

public final class ActivityPatternLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forgetPatternLock;

  @NonNull
  public final PatternLockView patternLock;

  @NonNull
  public final TextView patternLockReset;

  @NonNull
  public final TextView patternLockSure;

  @NonNull
  public final TextView patternLockTip;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Called only from bind. Four of the parameters are TextViews, so the argument order in bind
   * must match this list exactly.
   */
  private ActivityPatternLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forgetPatternLock, @NonNull PatternLockView patternLock,
      @NonNull TextView patternLockReset, @NonNull TextView patternLockSure,
      @NonNull TextView patternLockTip, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.forgetPatternLock = forgetPatternLock;
    this.patternLock = patternLock;
    this.patternLockReset = patternLockReset;
    this.patternLockSure = patternLockSure;
    this.patternLockTip = patternLockTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only when requested, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternLockBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed. For example, a missing pattern_lock_tip
    // stops after four successful lookups, and toolbar is never checked.
    missingId: {
      id = R.id.forget_pattern_lock;
      TextView forgetPatternLock = ViewBindings.findChildViewById(rootView, id);
      if (forgetPatternLock == null) {
        break missingId;
      }

      // The view under pattern_lock must be a PatternLockView, or this assignment throws
      // ClassCastException.
      id = R.id.pattern_lock;
      PatternLockView patternLock = ViewBindings.findChildViewById(rootView, id);
      if (patternLock == null) {
        break missingId;
      }

      id = R.id.pattern_lock_reset;
      TextView patternLockReset = ViewBindings.findChildViewById(rootView, id);
      if (patternLockReset == null) {
        break missingId;
      }

      id = R.id.pattern_lock_sure;
      TextView patternLockSure = ViewBindings.findChildViewById(rootView, id);
      if (patternLockSure == null) {
        break missingId;
      }

      id = R.id.pattern_lock_tip;
      TextView patternLockTip = ViewBindings.findChildViewById(rootView, id);
      if (patternLockTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityPatternLockBinding((ConstraintLayout) rootView, forgetPatternLock,
          patternLock, patternLockReset, patternLockSure, patternLockTip, toolbar);
    }
    // Reached only through a break. The name is looked up from the failing id, such as a name
    // ending in id/pattern_lock_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
