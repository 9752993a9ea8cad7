/*
 * Binds the item_timer_list layout, whose root is a SwipeMenuView, to its child views and to the
 * root, including a ConstraintLayout body. The root is also exposed as swipe. Both inflate
 * overloads end in bind. bind looks the children up in a fixed order and builds an instance whose
 * final fields are all set, or throws a NullPointerException naming the first absent id.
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

public final class ItemTimerListBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final ImageView addTimeClock;

  @NonNull
  public final TextView delete;

  /**
   * swipe and rootView are the same SwipeMenuView. swipeBody is a separate child found by id.
   */
  @NonNull
  public final SwipeMenuView swipe;

  @NonNull
  public final ConstraintLayout swipeBody;

  @NonNull
  public final TextView timerDate;

  @NonNull
  public final TextView timerState;

  @NonNull
  public final TextView timerWeek;

  private ItemTimerListBinding(@NonNull SwipeMenuView rootView, @NonNull ImageView addTimeClock,
      @NonNull TextView delete, @NonNull SwipeMenuView swipe,
      @NonNull ConstraintLayout swipeBody, @NonNull TextView timerDate,
      @NonNull TextView timerState, @NonNull TextView timerWeek) {
    this.rootView = rootView;
    this.addTimeClock = addTimeClock;
    this.delete = delete;
    this.swipe = swipe;
    this.swipeBody = swipeBody;
    this.timerDate = timerDate;
    this.timerState = timerState;
    this.timerWeek = timerWeek;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching left to the code below, the inflater returns the layout root. A true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_timer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // This cast runs after add_time_clock and delete are found but before swipe_body. A
      // non-SwipeMenuView root fails with a ClassCastException even when later children are
      // missing.
      SwipeMenuView swipe = (SwipeMenuView) rootView;

      id = R.id.swipe_body;
      // The declared type is ConstraintLayout. A swipe_body view of another class throws a
      // ClassCastException rather than being reported as missing.
      ConstraintLayout swipeBody = ViewBindings.findChildViewById(rootView, id);
      if (swipeBody == null) {
        break missingId;
      }

      id = R.id.timer_date;
      TextView timerDate = ViewBindings.findChildViewById(rootView, id);
      if (timerDate == null) {
        break missingId;
      }

      id = R.id.timer_state;
      TextView timerState = ViewBindings.findChildViewById(rootView, id);
      if (timerState == null) {
        break missingId;
      }

      id = R.id.timer_week;
      TextView timerWeek = ViewBindings.findChildViewById(rootView, id);
      if (timerWeek == null) {
        break missingId;
      }

      return new ItemTimerListBinding((SwipeMenuView) rootView, addTimeClock, delete, swipe,
          swipeBody, timerDate, timerState, timerWeek);
    }
    // id holds the last id assigned before the break. For example, if only timer_state is absent,
    // it is timer_state's id, and timer_week is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
