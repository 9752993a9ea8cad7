/*
 * Binds the week picker layout: seven day rows, each with a check box, under a LinearLayout root,
 * all exposed as final fields. inflate creates the view from fragment_week and passes it to bind.
 * bind checks the fourteen day views by id in the order the fields are listed, which is
 * alphabetical rather than layout order, and then builds the binding. weekRoot and getRoot return
 * the same LinearLayout object.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class FragmentWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckFriday;

  @NonNull
  public final CheckBox ckMonday;

  @NonNull
  public final CheckBox ckSaturday;

  @NonNull
  public final CheckBox ckSunday;

  @NonNull
  public final CheckBox ckThursday;

  @NonNull
  public final CheckBox ckTuesday;

  @NonNull
  public final CheckBox ckWednesday;

  @NonNull
  public final LinearLayout weekFriday;

  @NonNull
  public final LinearLayout weekMonday;

  /**
   * Not found by id but taken from the root itself, because the child search used in bind never
   * matches the root.
   */
  @NonNull
  public final LinearLayout weekRoot;

  @NonNull
  public final LinearLayout weekSaturday;

  @NonNull
  public final LinearLayout weekSunday;

  @NonNull
  public final LinearLayout weekThursday;

  @NonNull
  public final LinearLayout weekTuesday;

  @NonNull
  public final LinearLayout weekWednesday;

  private FragmentWeekBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckFriday,
      @NonNull CheckBox ckMonday, @NonNull CheckBox ckSaturday, @NonNull CheckBox ckSunday,
      @NonNull CheckBox ckThursday, @NonNull CheckBox ckTuesday, @NonNull CheckBox ckWednesday,
      @NonNull LinearLayout weekFriday, @NonNull LinearLayout weekMonday,
      @NonNull LinearLayout weekRoot, @NonNull LinearLayout weekSaturday,
      @NonNull LinearLayout weekSunday, @NonNull LinearLayout weekThursday,
      @NonNull LinearLayout weekTuesday, @NonNull LinearLayout weekWednesday) {
    this.rootView = rootView;
    this.ckFriday = ckFriday;
    this.ckMonday = ckMonday;
    this.ckSaturday = ckSaturday;
    this.ckSunday = ckSunday;
    this.ckThursday = ckThursday;
    this.ckTuesday = ckTuesday;
    this.ckWednesday = ckWednesday;
    this.weekFriday = weekFriday;
    this.weekMonday = weekMonday;
    this.weekRoot = weekRoot;
    this.weekSaturday = weekSaturday;
    this.weekSunday = weekSunday;
    this.weekThursday = weekThursday;
    this.weekTuesday = weekTuesday;
    this.weekWednesday = weekWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater only uses parent for layout parameters. Attaching is
    // done by addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id holds the lookup in progress, so a break reports only the first absent view in this
    // order. For example, with ck_friday present and ck_monday missing, the message names
    // ck_monday even if later day rows are missing too.
    missingId: {
      id = R.id.ck_friday;
      CheckBox ckFriday = ViewBindings.findChildViewById(rootView, id);
      if (ckFriday == null) {
        break missingId;
      }

      id = R.id.ck_monday;
      CheckBox ckMonday = ViewBindings.findChildViewById(rootView, id);
      if (ckMonday == null) {
        break missingId;
      }

      id = R.id.ck_saturday;
      CheckBox ckSaturday = ViewBindings.findChildViewById(rootView, id);
      if (ckSaturday == null) {
        break missingId;
      }

      id = R.id.ck_sunday;
      CheckBox ckSunday = ViewBindings.findChildViewById(rootView, id);
      if (ckSunday == null) {
        break missingId;
      }

      id = R.id.ck_thursday;
      CheckBox ckThursday = ViewBindings.findChildViewById(rootView, id);
      if (ckThursday == null) {
        break missingId;
      }

      id = R.id.ck_tuesday;
      CheckBox ckTuesday = ViewBindings.findChildViewById(rootView, id);
      if (ckTuesday == null) {
        break missingId;
      }

      id = R.id.ck_wednesday;
      CheckBox ckWednesday = ViewBindings.findChildViewById(rootView, id);
      if (ckWednesday == null) {
        break missingId;
      }

      id = R.id.week_friday;
      LinearLayout weekFriday = ViewBindings.findChildViewById(rootView, id);
      if (weekFriday == null) {
        break missingId;
      }

      id = R.id.week_monday;
      LinearLayout weekMonday = ViewBindings.findChildViewById(rootView, id);
      if (weekMonday == null) {
        break missingId;
      }

      // Cast instead of findChildViewById, which only searches beneath the root. A root that is
      // not a LinearLayout throws ClassCastException here, before the remaining day rows are
      // checked.
      LinearLayout weekRoot = (LinearLayout) rootView;

      id = R.id.week_saturday;
      LinearLayout weekSaturday = ViewBindings.findChildViewById(rootView, id);
      if (weekSaturday == null) {
        break missingId;
      }

      id = R.id.week_sunday;
      LinearLayout weekSunday = ViewBindings.findChildViewById(rootView, id);
      if (weekSunday == null) {
        break missingId;
      }

      id = R.id.week_thursday;
      LinearLayout weekThursday = ViewBindings.findChildViewById(rootView, id);
      if (weekThursday == null) {
        break missingId;
      }

      id = R.id.week_tuesday;
      LinearLayout weekTuesday = ViewBindings.findChildViewById(rootView, id);
      if (weekTuesday == null) {
        break missingId;
      }

      id = R.id.week_wednesday;
      LinearLayout weekWednesday = ViewBindings.findChildViewById(rootView, id);
      if (weekWednesday == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView and weekRoot receive the same
      // object.
      return new FragmentWeekBinding((LinearLayout) rootView, ckFriday, ckMonday, ckSaturday,
          ckSunday, ckThursday, ckTuesday, ckWednesday, weekFriday, weekMonday, weekRoot,
          weekSaturday, weekSunday, weekThursday, weekTuesday, weekWednesday);
    }
    // Runs only after a break. The resource name is used for the message so bind never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
