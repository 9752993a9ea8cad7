/*
 * Binds dialog_day_of_week_set, a LinearLayout holding four options, each a CheckBox paired with a
 * LinearLayout: custom, everyday, monday_through_friday and weekend. bind looks up all eight
 * views, taking each check box and then its row in sequence. It builds the holder only after every
 * lookup succeeds, and both inflate overloads produce the root and pass it to bind.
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

public final class DialogDayOfWeekSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each option is exposed as two fields, the CheckBox here and the matching *Click LinearLayout.
   * They are distinct views, and nothing in this class ties their state together.
   */
  @NonNull
  public final CheckBox custom;

  @NonNull
  public final LinearLayout customClick;

  @NonNull
  public final CheckBox everyday;

  @NonNull
  public final LinearLayout everydayClick;

  @NonNull
  public final CheckBox mondayThroughFriday;

  @NonNull
  public final LinearLayout mondayThroughFridayClick;

  @NonNull
  public final CheckBox weekend;

  @NonNull
  public final LinearLayout weekendClick;

  private DialogDayOfWeekSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox custom,
      @NonNull LinearLayout customClick, @NonNull CheckBox everyday,
      @NonNull LinearLayout everydayClick, @NonNull CheckBox mondayThroughFriday,
      @NonNull LinearLayout mondayThroughFridayClick, @NonNull CheckBox weekend,
      @NonNull LinearLayout weekendClick) {
    this.rootView = rootView;
    this.custom = custom;
    this.customClick = customClick;
    this.everyday = everyday;
    this.everydayClick = everydayClick;
    this.mondayThroughFriday = mondayThroughFriday;
    this.mondayThroughFridayClick = mondayThroughFridayClick;
    this.weekend = weekend;
    this.weekendClick = weekendClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayOfWeekSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDayOfWeekSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false even when the caller asks to attach, so layout params
    // come from parent while the add is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_day_of_week_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayOfWeekSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Eight lookups run in field order, and any null breaks out with id set to that view. For
    // example, if custom, custom_click and everyday resolve but everyday_click does not, id ends
    // as R.id.everyday_click and the message names it.
    missingId: {
      id = R.id.custom;
      CheckBox custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.custom_click;
      LinearLayout customClick = ViewBindings.findChildViewById(rootView, id);
      if (customClick == null) {
        break missingId;
      }

      id = R.id.everyday;
      CheckBox everyday = ViewBindings.findChildViewById(rootView, id);
      if (everyday == null) {
        break missingId;
      }

      id = R.id.everyday_click;
      LinearLayout everydayClick = ViewBindings.findChildViewById(rootView, id);
      if (everydayClick == null) {
        break missingId;
      }

      id = R.id.monday_through_friday;
      CheckBox mondayThroughFriday = ViewBindings.findChildViewById(rootView, id);
      if (mondayThroughFriday == null) {
        break missingId;
      }

      id = R.id.monday_through_friday_click;
      LinearLayout mondayThroughFridayClick = ViewBindings.findChildViewById(rootView, id);
      if (mondayThroughFridayClick == null) {
        break missingId;
      }

      id = R.id.weekend;
      CheckBox weekend = ViewBindings.findChildViewById(rootView, id);
      if (weekend == null) {
        break missingId;
      }

      id = R.id.weekend_click;
      LinearLayout weekendClick = ViewBindings.findChildViewById(rootView, id);
      if (weekendClick == null) {
        break missingId;
      }

      // All eight views are non-null here; the root cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new DialogDayOfWeekSetBinding((LinearLayout) rootView, custom, customClick, everyday,
          everydayClick, mondayThroughFriday, mondayThroughFridayClick, weekend, weekendClick);
    }
    // Turns the numeric id into its full resource name, so the exception says which view is absent
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
