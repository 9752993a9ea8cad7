/*
 * Binds the lamp_temperature layout: a ConstraintLayout with a close ImageView, a
 * ColorTemperatureView, a confirm TextView and a title. inflate creates the view and hands it to
 * bind. bind resolves temp_close, temp_pick, temp_sure and title in order and throws a
 * NullPointerException naming the first one absent. Only bind can construct an instance, and a
 * constructed instance has every field non-null.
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
import com.xc.august.smart.widge.ColorTemperatureView;

public final class LampTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tempClose;

  /**
   * Declared as the project's ColorTemperatureView; a view of another class under R.id.temp_pick
   * fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final ColorTemperatureView tempPick;

  @NonNull
  public final TextView tempSure;

  @NonNull
  public final TextView title;

  private LampTemperatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tempClose,
      @NonNull ColorTemperatureView tempPick, @NonNull TextView tempSure, @NonNull TextView title) {
    this.rootView = rootView;
    this.tempClose = tempClose;
    this.tempPick = tempPick;
    this.tempSure = tempSure;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent serves only for layout params until the optional
    // addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.lamp_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so the error always names the first missing view in
    // the order temp_close, temp_pick, temp_sure, title. With only temp_pick absent, the message
    // names temp_pick.
    missingId: {
      id = R.id.temp_close;
      ImageView tempClose = ViewBindings.findChildViewById(rootView, id);
      if (tempClose == null) {
        break missingId;
      }

      id = R.id.temp_pick;
      ColorTemperatureView tempPick = ViewBindings.findChildViewById(rootView, id);
      if (tempPick == null) {
        break missingId;
      }

      id = R.id.temp_sure;
      TextView tempSure = ViewBindings.findChildViewById(rootView, id);
      if (tempSure == null) {
        break missingId;
      }

      // Uses the same R.id.title that LampColorBinding requires, so a layout change to that ID
      // affects both bindings.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all four lookups succeed.
      return new LampTemperatureBinding((ConstraintLayout) rootView, tempClose, tempPick, tempSure,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
