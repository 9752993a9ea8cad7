/*
 * Binds the dialog_weeks layout: for each of the seven days a clickable LinearLayout row and a
 * CheckBox, plus cancel and sure TextViews. Callers inflate through either inflate method or call
 * bind on an existing tree; bind resolves all sixteen children one after another and either
 * returns a complete instance or throws naming the first missing view. The binding does not
 * connect a row to its CheckBox or keep any selection state; it only holds final references.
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

public final class DialogWeeksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Each clickX row is a separate view from the CheckBox of the same day; linking a row tap to its
   * box is left to whoever uses this binding.
   */
  @NonNull
  public final LinearLayout clickFriday;

  @NonNull
  public final LinearLayout clickMonday;

  @NonNull
  public final LinearLayout clickSaturday;

  @NonNull
  public final LinearLayout clickSunday;

  @NonNull
  public final LinearLayout clickThursday;

  @NonNull
  public final LinearLayout clickTuesday;

  @NonNull
  public final LinearLayout clickWednesday;

  @NonNull
  public final CheckBox friday;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final TextView sure;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Parameters are in alphabetical order of the view IDs and most share the type LinearLayout or
   * CheckBox, so swapping two same-typed arguments compiles without error and silently binds the
   * wrong day.
   */
  private DialogWeeksBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout clickFriday, @NonNull LinearLayout clickMonday,
      @NonNull LinearLayout clickSaturday, @NonNull LinearLayout clickSunday,
      @NonNull LinearLayout clickThursday, @NonNull LinearLayout clickTuesday,
      @NonNull LinearLayout clickWednesday, @NonNull CheckBox friday, @NonNull CheckBox monday,
      @NonNull CheckBox saturday, @NonNull CheckBox sunday, @NonNull TextView sure,
      @NonNull CheckBox thursday, @NonNull CheckBox tuesday, @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clickFriday = clickFriday;
    this.clickMonday = clickMonday;
    this.clickSaturday = clickSaturday;
    this.clickSunday = clickSunday;
    this.clickThursday = clickThursday;
    this.clickTuesday = clickTuesday;
    this.clickWednesday = clickWednesday;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.sure = sure;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeeksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters here; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_weeks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeeksBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // Lookups follow the same alphabetical order as the fields, and id always holds the ID last
    // tried. For example, if click_friday exists but click_monday does not, the block is left with
    // id set to R.id.click_monday, and the message ends with the full resource name of
    // click_monday, in the form package:id/click_monday.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.click_friday;
      LinearLayout clickFriday = ViewBindings.findChildViewById(rootView, id);
      if (clickFriday == null) {
        break missingId;
      }

      id = R.id.click_monday;
      LinearLayout clickMonday = ViewBindings.findChildViewById(rootView, id);
      if (clickMonday == null) {
        break missingId;
      }

      id = R.id.click_saturday;
      LinearLayout clickSaturday = ViewBindings.findChildViewById(rootView, id);
      if (clickSaturday == null) {
        break missingId;
      }

      id = R.id.click_sunday;
      LinearLayout clickSunday = ViewBindings.findChildViewById(rootView, id);
      if (clickSunday == null) {
        break missingId;
      }

      id = R.id.click_thursday;
      LinearLayout clickThursday = ViewBindings.findChildViewById(rootView, id);
      if (clickThursday == null) {
        break missingId;
      }

      id = R.id.click_tuesday;
      LinearLayout clickTuesday = ViewBindings.findChildViewById(rootView, id);
      if (clickTuesday == null) {
        break missingId;
      }

      id = R.id.click_wednesday;
      LinearLayout clickWednesday = ViewBindings.findChildViewById(rootView, id);
      if (clickWednesday == null) {
        break missingId;
      }

      id = R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      CheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; with nine arguments typed LinearLayout
      // and seven typed CheckBox, a mismatch would not be caught by the compiler.
      return new DialogWeeksBinding((LinearLayout) rootView, cancel, clickFriday, clickMonday,
          clickSaturday, clickSunday, clickThursday, clickTuesday, clickWednesday, friday, monday,
          saturday, sunday, sure, thursday, tuesday, wednesday);
    }
    // getResourceName gives the full package:type/entry name, which makes the failing layout
    // easier to find than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
