/*
 * Turns the safe-tip layout into a LinearLayout root plus three children: toPatternLock, toolbar
 * and unregister. Both inflate overloads end in bind, the only caller of the private constructor,
 * so every returned binding holds non-null views. bind checks the IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivitySafeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toPatternLock;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout unregister;

  /**
   * Receives the three looked-up views from bind in the order they were checked.
   */
  private ActivitySafeTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toPatternLock, @NonNull CommonToolBar toolbar,
      @NonNull LinearLayout unregister) {
    this.rootView = rootView;
    this.toPatternLock = toPatternLock;
    this.toolbar = toolbar;
    this.unregister = unregister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params. attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_safe_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: with to_pattern_lock found and toolbar absent, id stays R.id.toolbar and
      // unregister is never looked up.
      id = R.id.to_pattern_lock;
      LinearLayout toPatternLock = ViewBindings.findChildViewById(rootView, id);
      if (toPatternLock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unregister;
      LinearLayout unregister = ViewBindings.findChildViewById(rootView, id);
      if (unregister == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout throws ClassCastException once all
      // lookups pass.
      return new ActivitySafeTipBinding((LinearLayout) rootView, toPatternLock, toolbar,
          unregister);
    }
    // Runs only after a break and names the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
