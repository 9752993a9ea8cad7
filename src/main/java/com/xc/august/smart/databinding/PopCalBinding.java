/*
 * Binds the pop_cal layout to typed fields. The layout is a LinearLayout root holding a calendar,
 * left and right arrows, date and month labels, start and end hour/minute text fields, a period
 * container and a confirm view. Callers either call inflate, which inflates the layout and passes
 * its root to bind, or call bind on a root they already have. bind looks up each of the twelve
 * children by id in a fixed order. It builds the holder only if all twelve are found; otherwise it
 * throws, naming the first id it could not find.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.xc.august.smart.R;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * same view objects for its whole life. bind is the only code here that creates instances.
 */
public final class PopCalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottom;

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

  @NonNull
  public final EditText periodEndTimeHour;

  @NonNull
  public final EditText periodEndTimeMinute;

  @NonNull
  public final LinearLayout periodOfTime;

  @NonNull
  public final EditText periodStartTimeHour;

  @NonNull
  public final EditText periodStartTimeMinute;

  @NonNull
  public final TextView periodSure;

  private PopCalBinding(@NonNull LinearLayout rootView, @NonNull View bottom,
      @NonNull CalendarView cal, @NonNull TextView calendarDate, @NonNull ImageView calendarLeft,
      @NonNull ImageView calendarRight, @NonNull TextView month,
      @NonNull EditText periodEndTimeHour, @NonNull EditText periodEndTimeMinute,
      @NonNull LinearLayout periodOfTime, @NonNull EditText periodStartTimeHour,
      @NonNull EditText periodStartTimeMinute, @NonNull TextView periodSure) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cal = cal;
    this.calendarDate = calendarDate;
    this.calendarLeft = calendarLeft;
    this.calendarRight = calendarRight;
    this.month = month;
    this.periodEndTimeHour = periodEndTimeHour;
    this.periodEndTimeMinute = periodEndTimeMinute;
    this.periodOfTime = periodOfTime;
    this.periodStartTimeHour = periodStartTimeHour;
    this.periodStartTimeMinute = periodStartTimeMinute;
    this.periodSure = periodSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout params from a
    // parent and the addView branch never runs on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params are built for it.
    // Attaching is left to the addView below, which runs only when attachToParent is true. Passing
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id always holds the lookup just tried, so after a break it names the view that came back
    // null. The order of the lookups below decides which id is reported when several are missing.
    missingId: {
      id = R.id.bottom;
      // findChildViewById searches below the root, not the root itself. Its result is cast to the
      // declared type on assignment, so a view with this id but a different class throws
      // ClassCastException instead of breaking out.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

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

      id = R.id.period_end_time_hour;
      EditText periodEndTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (periodEndTimeHour == null) {
        break missingId;
      }

      id = R.id.period_end_time_minute;
      EditText periodEndTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (periodEndTimeMinute == null) {
        break missingId;
      }

      id = R.id.period_of_time;
      LinearLayout periodOfTime = ViewBindings.findChildViewById(rootView, id);
      if (periodOfTime == null) {
        break missingId;
      }

      id = R.id.period_start_time_hour;
      EditText periodStartTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (periodStartTimeHour == null) {
        break missingId;
      }

      id = R.id.period_start_time_minute;
      EditText periodStartTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (periodStartTimeMinute == null) {
        break missingId;
      }

      id = R.id.period_sure;
      TextView periodSure = ViewBindings.findChildViewById(rootView, id);
      if (periodSure == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all twelve lookups have succeeded.
      return new PopCalBinding((LinearLayout) rootView, bottom, cal, calendarDate, calendarLeft,
          calendarRight, month, periodEndTimeHour, periodEndTimeMinute, periodOfTime,
          periodStartTimeHour, periodStartTimeMinute, periodSure);
    }
    // Example: if bottom is found but cal is not, id is still R.id.cal here, so the message is the
    // prefix followed by the package-qualified resource name ending in id/cal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
