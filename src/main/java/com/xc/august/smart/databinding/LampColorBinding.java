/*
 * Binds the lamp_color layout: a ConstraintLayout with a close ImageView, a ColorPicker, a confirm
 * TextView and a title. Both inflate overloads end in bind. bind resolves color_close, color_pick,
 * color_sure and title in that order and either returns a fully populated binding or throws with
 * the first missing ID's resource name. There is no shared state beyond the five final references.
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
import com.xc.august.smart.widge.ColorPicker;

public final class LampColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorClose;

  /**
   * Typed as the project's ColorPicker. findChildViewById's result is assigned to this type, so a
   * view under R.id.color_pick of another class fails with ClassCastException.
   */
  @NonNull
  public final ColorPicker colorPick;

  @NonNull
  public final TextView colorSure;

  @NonNull
  public final TextView title;

  private LampColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colorClose,
      @NonNull ColorPicker colorPick, @NonNull TextView colorSure, @NonNull TextView title) {
    this.rootView = rootView;
    this.colorClose = colorClose;
    this.colorPick = colorPick;
    this.colorSure = colorSure;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when requested; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.lamp_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampColorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the failing ID in id. For example, if
    // color_close and color_pick exist but color_sure does not, the exception names color_sure and
    // title is not checked.
    missingId: {
      id = R.id.color_close;
      ImageView colorClose = ViewBindings.findChildViewById(rootView, id);
      if (colorClose == null) {
        break missingId;
      }

      id = R.id.color_pick;
      ColorPicker colorPick = ViewBindings.findChildViewById(rootView, id);
      if (colorPick == null) {
        break missingId;
      }

      id = R.id.color_sure;
      TextView colorSure = ViewBindings.findChildViewById(rootView, id);
      if (colorSure == null) {
        break missingId;
      }

      // Uses the shared R.id.title, which LampTemperatureBinding also looks up, so both layouts
      // must define a view with that ID.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing ID is reported ahead of a
      // wrong root type.
      return new LampColorBinding((ConstraintLayout) rootView, colorClose, colorPick, colorSure,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
