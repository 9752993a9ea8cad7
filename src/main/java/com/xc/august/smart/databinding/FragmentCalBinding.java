/*
 * Binds the fragment_cal layout: a LinearLayout root with a CalendarView, two ImageViews and two
 * TextViews found by id. Inflation ends in bind, which looks up cal, calendar_date, calendar_left,
 * calendar_right and month in that order. It builds the binding only when all five are present, or
 * throws for the first absent one.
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

import com.haibin.calendarview.CalendarView;
import com.xc.august.smart.R;

public final class FragmentCalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView cal;

  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final ImageView calendarLeft;

  @NonNull
  public final ImageView calendarRight;

  @NonNull
  public final TextView month;

  private FragmentCalBinding(@NonNull LinearLayout rootView, @NonNull CalendarView cal,
      @NonNull TextView calendarDate, @NonNull ImageView calendarLeft,
      @NonNull ImageView calendarRight, @NonNull TextView month) {
    this.rootView = rootView;
    this.cal = cal;
    this.calendarDate = calendarDate;
    this.calendarLeft = calendarLeft;
    this.calendarRight = calendarRight;
    this.month = month;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; the add below happens only for attachToParent true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor call so
    // control falls to the throw after it.
    missingId: {
      id = R.id.cal;
      CalendarView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      id = R.id.calendar_date;
      TextView calendarDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.calendar_left;
      // The assignment casts the found view to ImageView, so a view of another type under
      // calendar_left throws ClassCastException instead of breaking out.
      ImageView calendarLeft = ViewBindings.findChildViewById(rootView, id);
      if (calendarLeft == null) {
        break missingId;
      }

      id = R.id.calendar_right;
      ImageView calendarRight = ViewBindings.findChildViewById(rootView, id);
      if (calendarRight == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      return new FragmentCalBinding((LinearLayout) rootView, cal, calendarDate, calendarLeft,
          calendarRight, month);
    }
    // With cal and calendar_date found but calendar_left missing, the break leaves id at
    // R.id.calendar_left, and the later calendar_right and month lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
