/*
 * Turns the record-video-time layout into typed fields. The layout has four row LinearLayouts,
 * each with its own CheckBox, plus a toolbar and a title TextView, all kept as final fields next
 * to the LinearLayout root. Both inflate overloads lead to bind, which finds the ten children by
 * ID and is the only caller of the private constructor. The first lookup that returns null ends
 * the search with a NullPointerException naming that ID's resource. Callers therefore get either a
 * fully filled binding or an exception. bind also casts the root to LinearLayout before
 * construction.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityRecordVideoTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A row container and the CheckBox for the same option are separate fields. Nothing in this
   * binding links them, so keeping them in step is up to the code using it.
   */
  @NonNull
  public final LinearLayout fifteenSeconds;

  @NonNull
  public final CheckBox fifteenSecondsCk;

  @NonNull
  public final LinearLayout fiveSeconds;

  @NonNull
  public final CheckBox fiveSecondsCk;

  @NonNull
  public final LinearLayout tenSeconds;

  @NonNull
  public final CheckBox tenSecondsCk;

  @NonNull
  public final LinearLayout thirtySeconds;

  @NonNull
  public final CheckBox thirtySecondsCk;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView uniformSingleTitle;

  /**
   * Takes the ten views in the same order bind finds them. Arguments of the same type, such as two
   * CheckBoxes, could be swapped and still compile, so the order here and in bind must match.
   */
  private ActivityRecordVideoTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fifteenSeconds, @NonNull CheckBox fifteenSecondsCk,
      @NonNull LinearLayout fiveSeconds, @NonNull CheckBox fiveSecondsCk,
      @NonNull LinearLayout tenSeconds, @NonNull CheckBox tenSecondsCk,
      @NonNull LinearLayout thirtySeconds, @NonNull CheckBox thirtySecondsCk,
      @NonNull CommonToolBar toolbar, @NonNull TextView uniformSingleTitle) {
    this.rootView = rootView;
    this.fifteenSeconds = fifteenSeconds;
    this.fifteenSecondsCk = fifteenSecondsCk;
    this.fiveSeconds = fiveSeconds;
    this.fiveSecondsCk = fiveSecondsCk;
    this.tenSeconds = tenSeconds;
    this.tenSecondsCk = tenSecondsCk;
    this.thirtySeconds = thirtySeconds;
    this.thirtySecondsCk = thirtySecondsCk;
    this.toolbar = toolbar;
    this.uniformSingleTitle = uniformSingleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityRecordVideoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordVideoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, is done by the next
    // step.
    View root = inflater.inflate(R.layout.activity_record_video_time, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordVideoTimeBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw below can say which one failed.
    int id;
    missingId: {
      // Lookups run in the fields' alphabetical order: fifteen, five, ten, thirty, then toolbar
      // and the title. That order decides which ID is reported when several are absent. For
      // example, if five_seconds_ck and toolbar are both absent, only five_seconds_ck is named.
      id = R.id.fifteen_seconds;
      LinearLayout fifteenSeconds = ViewBindings.findChildViewById(rootView, id);
      if (fifteenSeconds == null) {
        break missingId;
      }

      id = R.id.fifteen_seconds_ck;
      CheckBox fifteenSecondsCk = ViewBindings.findChildViewById(rootView, id);
      if (fifteenSecondsCk == null) {
        break missingId;
      }

      id = R.id.five_seconds;
      LinearLayout fiveSeconds = ViewBindings.findChildViewById(rootView, id);
      if (fiveSeconds == null) {
        break missingId;
      }

      id = R.id.five_seconds_ck;
      CheckBox fiveSecondsCk = ViewBindings.findChildViewById(rootView, id);
      if (fiveSecondsCk == null) {
        break missingId;
      }

      id = R.id.ten_seconds;
      LinearLayout tenSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tenSeconds == null) {
        break missingId;
      }

      id = R.id.ten_seconds_ck;
      CheckBox tenSecondsCk = ViewBindings.findChildViewById(rootView, id);
      if (tenSecondsCk == null) {
        break missingId;
      }

      id = R.id.thirty_seconds;
      LinearLayout thirtySeconds = ViewBindings.findChildViewById(rootView, id);
      if (thirtySeconds == null) {
        break missingId;
      }

      id = R.id.thirty_seconds_ck;
      CheckBox thirtySecondsCk = ViewBindings.findChildViewById(rootView, id);
      if (thirtySecondsCk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uniform_single_title;
      TextView uniformSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (uniformSingleTitle == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityRecordVideoTimeBinding((LinearLayout) rootView, fifteenSeconds,
          fifteenSecondsCk, fiveSeconds, fiveSecondsCk, tenSeconds, tenSecondsCk, thirtySeconds,
          thirtySecondsCk, toolbar, uniformSingleTitle);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
