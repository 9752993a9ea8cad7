/*
 * Binds the time-set screen layout's views to typed final fields, so callers need no per-view
 * lookups. A caller gets an instance from inflate, which builds the layout and passes its root to
 * bind, or calls bind on a root that was inflated elsewhere. bind looks up eight required children
 * in a fixed order. It returns a binding only when it finds every one of them, and otherwise
 * throws a NullPointerException that names the first id it could not find.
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

public final class ActivityTimeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeSetEnd;

  @NonNull
  public final LinearLayout timeSetEndClick;

  @NonNull
  public final TextView timeSetStart;

  @NonNull
  public final LinearLayout timeSetStartClick;

  @NonNull
  public final TextView timeSetSure;

  @NonNull
  public final TextView timeSetWeek;

  @NonNull
  public final LinearLayout timeSetWeekClick;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all eight
   * lookups succeed; none of the fields can be null.
   */
  private ActivityTimeSetBinding(@NonNull LinearLayout rootView, @NonNull TextView timeSetEnd,
      @NonNull LinearLayout timeSetEndClick, @NonNull TextView timeSetStart,
      @NonNull LinearLayout timeSetStartClick, @NonNull TextView timeSetSure,
      @NonNull TextView timeSetWeek, @NonNull LinearLayout timeSetWeekClick,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.timeSetEnd = timeSetEnd;
    this.timeSetEndClick = timeSetEndClick;
    this.timeSetStart = timeSetStart;
    this.timeSetStartClick = timeSetStartClick;
    this.timeSetSure = timeSetSure;
    this.timeSetWeek = timeSetWeek;
    this.timeSetWeekClick = timeSetWeekClick;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to produce
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent rather than the layout root, and bind needs the root; the parent still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_time_set, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Only a full set of lookups returns from inside this block. For example, if time_set_end is
    // found but time_set_end_click is not, the error names time_set_end_click, and the ids after
    // it are never checked.
    missingId: {
      id = R.id.time_set_end;
      TextView timeSetEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeSetEnd == null) {
        break missingId;
      }

      id = R.id.time_set_end_click;
      LinearLayout timeSetEndClick = ViewBindings.findChildViewById(rootView, id);
      if (timeSetEndClick == null) {
        break missingId;
      }

      id = R.id.time_set_start;
      TextView timeSetStart = ViewBindings.findChildViewById(rootView, id);
      if (timeSetStart == null) {
        break missingId;
      }

      id = R.id.time_set_start_click;
      LinearLayout timeSetStartClick = ViewBindings.findChildViewById(rootView, id);
      if (timeSetStartClick == null) {
        break missingId;
      }

      id = R.id.time_set_sure;
      TextView timeSetSure = ViewBindings.findChildViewById(rootView, id);
      if (timeSetSure == null) {
        break missingId;
      }

      id = R.id.time_set_week;
      TextView timeSetWeek = ViewBindings.findChildViewById(rootView, id);
      if (timeSetWeek == null) {
        break missingId;
      }

      id = R.id.time_set_week_click;
      LinearLayout timeSetWeekClick = ViewBindings.findChildViewById(rootView, id);
      if (timeSetWeekClick == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout; any other type throws ClassCastException here,
      // even after every lookup has passed.
      return new ActivityTimeSetBinding((LinearLayout) rootView, timeSetEnd, timeSetEndClick,
          timeSetStart, timeSetStartClick, timeSetSure, timeSetWeek, timeSetWeekClick, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
