/*
 * Wraps the item_guarding_mode_add_time layout, whose root is a SwipeMenuView, and exposes its
 * children as typed fields. inflate builds the tree and passes the root to bind, which finds the
 * clock image, the delete, date and week texts, the swipe body and the mode toggle by id. The root
 * is also stored a second time as swipe. Callers read the fields to fill a row and use getRoot to
 * place it.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwipeMenuView;
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ItemGuardingModeAddTimeBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final ImageView addTimeClock;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView guardingModeDate;

  @NonNull
  public final TextView guardingModeWeek;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than from
   * a lookup by id.
   */
  @NonNull
  public final SwipeMenuView swipe;

  @NonNull
  public final ConstraintLayout swipeBody;

  @NonNull
  public final SwitchFrameLayout toggleGuardingMode;

  private ItemGuardingModeAddTimeBinding(@NonNull SwipeMenuView rootView,
      @NonNull ImageView addTimeClock, @NonNull TextView delete,
      @NonNull TextView guardingModeDate, @NonNull TextView guardingModeWeek,
      @NonNull SwipeMenuView swipe, @NonNull ConstraintLayout swipeBody,
      @NonNull SwitchFrameLayout toggleGuardingMode) {
    this.rootView = rootView;
    this.addTimeClock = addTimeClock;
    this.delete = delete;
    this.guardingModeDate = guardingModeDate;
    this.guardingModeWeek = guardingModeWeek;
    this.swipe = swipe;
    this.swipeBody = swipeBody;
    this.toggleGuardingMode = toggleGuardingMode;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ItemGuardingModeAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardingModeAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root is returned as is; when attachToParent is true it is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_guarding_mode_add_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardingModeAddTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first missing view;
    // for example, if add_time_clock and delete are found but guarding_mode_date is not, the
    // message names guarding_mode_date.
    missingId: {
      id = R.id.add_time_clock;
      ImageView addTimeClock = ViewBindings.findChildViewById(rootView, id);
      if (addTimeClock == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.guarding_mode_date;
      TextView guardingModeDate = ViewBindings.findChildViewById(rootView, id);
      if (guardingModeDate == null) {
        break missingId;
      }

      id = R.id.guarding_mode_week;
      TextView guardingModeWeek = ViewBindings.findChildViewById(rootView, id);
      if (guardingModeWeek == null) {
        break missingId;
      }

      // Not looked up by id and cannot break out; a root that is not a SwipeMenuView fails here
      // with a ClassCastException before swipe_body is searched.
      SwipeMenuView swipe = (SwipeMenuView) rootView;

      id = R.id.swipe_body;
      ConstraintLayout swipeBody = ViewBindings.findChildViewById(rootView, id);
      if (swipeBody == null) {
        break missingId;
      }

      id = R.id.toggle_guarding_mode;
      SwitchFrameLayout toggleGuardingMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleGuardingMode == null) {
        break missingId;
      }

      return new ItemGuardingModeAddTimeBinding((SwipeMenuView) rootView, addTimeClock, delete,
          guardingModeDate, guardingModeWeek, swipe, swipeBody, toggleGuardingMode);
    }
    // Builds the readable package:type/entry name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
