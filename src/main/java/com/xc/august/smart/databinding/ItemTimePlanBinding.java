/*
 * Binds the item_time_plan layout, whose root is a SwipeMenuView, to its child views, including a
 * SwitchButton, and to the root. The root is also exposed as swipe. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the children in a fixed order and returns an
 * instance, or throws a NullPointerException naming the first id not found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwipeMenuView;
import com.xc.august.smart.widge.SwitchButton;

public final class ItemTimePlanBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final TextView delete;

  /**
   * This is the root SwipeMenuView again, cast in bind and not searched by id.
   */
  @NonNull
  public final SwipeMenuView swipe;

  @NonNull
  public final TextView timePlanDay;

  @NonNull
  public final ImageView timePlanImg;

  @NonNull
  public final SwitchButton timePlanUse;

  @NonNull
  public final TextView timePlanWeek;

  private ItemTimePlanBinding(@NonNull SwipeMenuView rootView, @NonNull TextView delete,
      @NonNull SwipeMenuView swipe, @NonNull TextView timePlanDay, @NonNull ImageView timePlanImg,
      @NonNull SwitchButton timePlanUse, @NonNull TextView timePlanWeek) {
    this.rootView = rootView;
    this.delete = delete;
    this.swipe = swipe;
    this.timePlanDay = timePlanDay;
    this.timePlanImg = timePlanImg;
    this.timePlanUse = timePlanUse;
    this.timePlanWeek = timePlanWeek;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because this call never attaches, it returns the layout root. Attaching to parent happens
    // below only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast comes right after the delete lookup. If delete is missing, the
      // NullPointerException wins. Otherwise, a wrong root type throws a ClassCastException before
      // the remaining four lookups run.
      SwipeMenuView swipe = (SwipeMenuView) rootView;

      id = R.id.time_plan_day;
      TextView timePlanDay = ViewBindings.findChildViewById(rootView, id);
      if (timePlanDay == null) {
        break missingId;
      }

      id = R.id.time_plan_img;
      ImageView timePlanImg = ViewBindings.findChildViewById(rootView, id);
      if (timePlanImg == null) {
        break missingId;
      }

      id = R.id.time_plan_use;
      // findChildViewById casts to the declared type. A view with this id that is not a
      // SwitchButton throws a ClassCastException here instead of being treated as missing.
      SwitchButton timePlanUse = ViewBindings.findChildViewById(rootView, id);
      if (timePlanUse == null) {
        break missingId;
      }

      id = R.id.time_plan_week;
      TextView timePlanWeek = ViewBindings.findChildViewById(rootView, id);
      if (timePlanWeek == null) {
        break missingId;
      }

      return new ItemTimePlanBinding((SwipeMenuView) rootView, delete, swipe, timePlanDay,
          timePlanImg, timePlanUse, timePlanWeek);
    }
    // Only a break reaches here, so the id names the first null lookup. For example, it is
    // time_plan_week when every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
