/*
 * Binds the timer screen layout, rooted in a LinearLayout, to thirteen typed child views: two
 * SwitchButtons, several TextViews, clickable LinearLayout rows, a divider-like plain View and a
 * toolbar. inflate builds the layout without attaching it, adds it to the parent only on request,
 * and passes the root to bind. bind resolves the children one by one in a fixed order, stops at
 * the first one that is missing, and either returns a fully populated binding or throws a
 * NullPointerException naming that missing id.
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
import com.xc.august.smart.widge.SwitchButton;

public final class ActivityTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeSetSure;

  @NonNull
  public final SwitchButton timerClose;

  @NonNull
  public final LinearLayout timerCloseClick;

  @NonNull
  public final TextView timerCloseSet;

  @NonNull
  public final SwitchButton timerOpen;

  @NonNull
  public final LinearLayout timerOpenClick;

  @NonNull
  public final TextView timerOpenSet;

  @NonNull
  public final TextView timerSwitch;

  @NonNull
  public final LinearLayout timerSwitchClick;

  /**
   * Typed as a plain View, so bind accepts any view class under timer_switch_line, as long as one
   * exists.
   */
  @NonNull
  public final View timerSwitchLine;

  @NonNull
  public final TextView timerWeek;

  @NonNull
  public final LinearLayout timerWeekClick;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so each field is
   * non-null for the binding's whole life.
   */
  private ActivityTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView timeSetSure,
      @NonNull SwitchButton timerClose, @NonNull LinearLayout timerCloseClick,
      @NonNull TextView timerCloseSet, @NonNull SwitchButton timerOpen,
      @NonNull LinearLayout timerOpenClick, @NonNull TextView timerOpenSet,
      @NonNull TextView timerSwitch, @NonNull LinearLayout timerSwitchClick,
      @NonNull View timerSwitchLine, @NonNull TextView timerWeek,
      @NonNull LinearLayout timerWeekClick, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.timeSetSure = timeSetSure;
    this.timerClose = timerClose;
    this.timerCloseClick = timerCloseClick;
    this.timerCloseSet = timerCloseSet;
    this.timerOpen = timerOpen;
    this.timerOpenClick = timerOpenClick;
    this.timerOpenSet = timerOpenSet;
    this.timerSwitch = timerSwitch;
    this.timerSwitchClick = timerSwitchClick;
    this.timerSwitchLine = timerSwitchLine;
    this.timerWeek = timerWeek;
    this.timerWeekClick = timerWeekClick;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root for bind; with true
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_timer, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block exits early at the first failed lookup, with id still holding that lookup's id.
    // For example, if time_set_sure and timer_close are found but timer_close_click is absent, the
    // error names timer_close_click, and the ten later lookups never run.
    missingId: {
      id = R.id.time_set_sure;
      // R.id values are shared across layouts, so the time-set binding uses this same
      // time_set_sure constant; each binding searches only beneath its own root.
      TextView timeSetSure = ViewBindings.findChildViewById(rootView, id);
      if (timeSetSure == null) {
        break missingId;
      }

      id = R.id.timer_close;
      // A view of a different class under this id throws ClassCastException at this assignment
      // instead of breaking to the error path.
      SwitchButton timerClose = ViewBindings.findChildViewById(rootView, id);
      if (timerClose == null) {
        break missingId;
      }

      id = R.id.timer_close_click;
      LinearLayout timerCloseClick = ViewBindings.findChildViewById(rootView, id);
      if (timerCloseClick == null) {
        break missingId;
      }

      id = R.id.timer_close_set;
      TextView timerCloseSet = ViewBindings.findChildViewById(rootView, id);
      if (timerCloseSet == null) {
        break missingId;
      }

      id = R.id.timer_open;
      SwitchButton timerOpen = ViewBindings.findChildViewById(rootView, id);
      if (timerOpen == null) {
        break missingId;
      }

      id = R.id.timer_open_click;
      LinearLayout timerOpenClick = ViewBindings.findChildViewById(rootView, id);
      if (timerOpenClick == null) {
        break missingId;
      }

      id = R.id.timer_open_set;
      TextView timerOpenSet = ViewBindings.findChildViewById(rootView, id);
      if (timerOpenSet == null) {
        break missingId;
      }

      id = R.id.timer_switch;
      TextView timerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timerSwitch == null) {
        break missingId;
      }

      id = R.id.timer_switch_click;
      LinearLayout timerSwitchClick = ViewBindings.findChildViewById(rootView, id);
      if (timerSwitchClick == null) {
        break missingId;
      }

      id = R.id.timer_switch_line;
      View timerSwitchLine = ViewBindings.findChildViewById(rootView, id);
      if (timerSwitchLine == null) {
        break missingId;
      }

      id = R.id.timer_week;
      TextView timerWeek = ViewBindings.findChildViewById(rootView, id);
      if (timerWeek == null) {
        break missingId;
      }

      id = R.id.timer_week_click;
      LinearLayout timerWeekClick = ViewBindings.findChildViewById(rootView, id);
      if (timerWeekClick == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityTimerBinding((LinearLayout) rootView, timeSetSure, timerClose,
          timerCloseClick, timerCloseSet, timerOpen, timerOpenClick, timerOpenSet, timerSwitch,
          timerSwitchClick, timerSwitchLine, timerWeek, timerWeekClick, toolbar);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
