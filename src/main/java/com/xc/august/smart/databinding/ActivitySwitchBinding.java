/*
 * Binds activity_switch, a LinearLayout root holding four RelativeLayout rows, a SwitchLayout and
 * a CommonToolBar, to typed public fields. Both inflate methods inflate the layout and pass its
 * root to bind. bind looks up all_close, all_open, sw_countdown, sw_timer, switch_parent and
 * toolbar in that order. It throws a NullPointerException naming the first id it cannot find, and
 * otherwise constructs the binding.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchLayout;

public final class ActivitySwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allClose;

  @NonNull
  public final RelativeLayout allOpen;

  @NonNull
  public final RelativeLayout swCountdown;

  @NonNull
  public final RelativeLayout swTimer;

  @NonNull
  public final SwitchLayout switchParent;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * The four RelativeLayout parameters come in a row, so the call in bind must keep this exact
   * order. A swapped pair would compile and bind the wrong rows.
   */
  private ActivitySwitchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout allClose,
      @NonNull RelativeLayout allOpen, @NonNull RelativeLayout swCountdown,
      @NonNull RelativeLayout swTimer, @NonNull SwitchLayout switchParent,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.allClose = allClose;
    this.allOpen = allOpen;
    this.swCountdown = swCountdown;
    this.swTimer = swTimer;
    this.switchParent = switchParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. With attachToParent true and a null parent, the
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the first three rows exist but sw_timer does not, the block exits with id =
    // R.id.sw_timer, and switch_parent and toolbar are never searched.
    missingId: {
      id = R.id.all_close;
      RelativeLayout allClose = ViewBindings.findChildViewById(rootView, id);
      if (allClose == null) {
        break missingId;
      }

      id = R.id.all_open;
      RelativeLayout allOpen = ViewBindings.findChildViewById(rootView, id);
      if (allOpen == null) {
        break missingId;
      }

      id = R.id.sw_countdown;
      RelativeLayout swCountdown = ViewBindings.findChildViewById(rootView, id);
      if (swCountdown == null) {
        break missingId;
      }

      id = R.id.sw_timer;
      RelativeLayout swTimer = ViewBindings.findChildViewById(rootView, id);
      if (swTimer == null) {
        break missingId;
      }

      id = R.id.switch_parent;
      // The generic lookup takes its type from the variable. A view under this id that is not a
      // SwitchLayout therefore throws ClassCastException, not the missing-view exception.
      SwitchLayout switchParent = ViewBindings.findChildViewById(rootView, id);
      if (switchParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six children were found. A non-LinearLayout root throws
      // ClassCastException at this cast.
      return new ActivitySwitchBinding((LinearLayout) rootView, allClose, allOpen, swCountdown,
          swTimer, switchParent, toolbar);
    }
    // getResourceName turns the first missing id into a name such as package:id/sw_timer for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
