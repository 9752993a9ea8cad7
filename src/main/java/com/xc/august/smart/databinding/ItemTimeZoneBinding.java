/*
 * Binds the item_time_zone layout, whose root is a ConstraintLayout, to two text views and a check
 * box among its children. The single-argument inflate passes no parent. The three-argument form
 * inflates, attaches only on request, and calls bind. bind returns an instance only when all three
 * ids resolve and otherwise throws.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemTimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeZoneArea;

  @NonNull
  public final CheckBox timeZoneCk;

  @NonNull
  public final TextView timeZoneCountry;

  private ItemTimeZoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeZoneArea,
      @NonNull CheckBox timeZoneCk, @NonNull TextView timeZoneCountry) {
    this.rootView = rootView;
    this.timeZoneArea = timeZoneArea;
    this.timeZoneCk = timeZoneCk;
    this.timeZoneCountry = timeZoneCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root is returned and bound. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups go time_zone_area, time_zone_ck, time_zone_country and stop at the first null.
    // With both the check box and the country view absent, the message names time_zone_ck.
    missingId: {
      id = R.id.time_zone_area;
      TextView timeZoneArea = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneArea == null) {
        break missingId;
      }

      id = R.id.time_zone_ck;
      CheckBox timeZoneCk = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneCk == null) {
        break missingId;
      }

      id = R.id.time_zone_country;
      TextView timeZoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneCountry == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all three
      // children were found.
      return new ItemTimeZoneBinding((ConstraintLayout) rootView, timeZoneArea, timeZoneCk,
          timeZoneCountry);
    }
    // getResourceName expands the numeric id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
