/*
 * Binds the activity_socket layout to typed public fields: five LinearLayout sections, two
 * CountdownView widgets from the countdownview library, four text views, an ImageView and a
 * CommonToolBar. Both inflate methods produce the root view and hand it to bind. bind looks up all
 * thirteen children by id in a fixed order and only then runs the private constructor. A missing
 * child stops binding with a NullPointerException naming its id, so code holding an instance can
 * use every field without null checks.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivitySocketBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed LinearLayout because bind casts the inflated root to
   * that type, and any other root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout electricPower;

  @NonNull
  public final LinearLayout electricity;

  @NonNull
  public final LinearLayout socketClickCountDown;

  @NonNull
  public final LinearLayout socketClickTiming;

  /**
   * socketCountDown and socketCountdownTime are two separate CountdownView instances bound from
   * the ids socket_count_down and socket_countdown_time. Their names are close, so check which one
   * a caller needs.
   */
  @NonNull
  public final CountdownView socketCountDown;

  @NonNull
  public final TextView socketCountdownState;

  @NonNull
  public final CountdownView socketCountdownTime;

  @NonNull
  public final TextView socketState;

  @NonNull
  public final ImageView socketSwitch;

  @NonNull
  public final TextView socketTiming;

  @NonNull
  public final TextView socketTimingState;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout voltage;

  /**
   * Only bind calls this, after every lookup succeeded. Most parameters share a type (five
   * LinearLayouts, four TextViews, two CountdownViews), so a swapped pair in the call would still
   * compile and silently bind the wrong view.
   */
  private ActivitySocketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout electricPower, @NonNull LinearLayout electricity,
      @NonNull LinearLayout socketClickCountDown, @NonNull LinearLayout socketClickTiming,
      @NonNull CountdownView socketCountDown, @NonNull TextView socketCountdownState,
      @NonNull CountdownView socketCountdownTime, @NonNull TextView socketState,
      @NonNull ImageView socketSwitch, @NonNull TextView socketTiming,
      @NonNull TextView socketTimingState, @NonNull CommonToolBar toolbar,
      @NonNull LinearLayout voltage) {
    this.rootView = rootView;
    this.electricPower = electricPower;
    this.electricity = electricity;
    this.socketClickCountDown = socketClickCountDown;
    this.socketClickTiming = socketClickTiming;
    this.socketCountDown = socketCountDown;
    this.socketCountdownState = socketCountdownState;
    this.socketCountdownTime = socketCountdownTime;
    this.socketState = socketState;
    this.socketSwitch = socketSwitch;
    this.socketTiming = socketTiming;
    this.socketTimingState = socketTimingState;
    this.toolbar = toolbar;
    this.voltage = voltage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching is left to the
    // explicit addView, and attachToParent true with a null parent throws NullPointerException at
    // that call.
    View root = inflater.inflate(R.layout.activity_socket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Thirteen lookups run from electric_power through voltage. For example, if every view up to
    // socket_state exists but socket_switch does not, the block exits with id equal to
    // R.id.socket_switch. In that case socket_timing, socket_timing_state, toolbar and voltage are
    // never looked up.
    missingId: {
      id = R.id.electric_power;
      LinearLayout electricPower = ViewBindings.findChildViewById(rootView, id);
      if (electricPower == null) {
        break missingId;
      }

      id = R.id.electricity;
      LinearLayout electricity = ViewBindings.findChildViewById(rootView, id);
      if (electricity == null) {
        break missingId;
      }

      id = R.id.socket_click_count_down;
      LinearLayout socketClickCountDown = ViewBindings.findChildViewById(rootView, id);
      if (socketClickCountDown == null) {
        break missingId;
      }

      id = R.id.socket_click_timing;
      LinearLayout socketClickTiming = ViewBindings.findChildViewById(rootView, id);
      if (socketClickTiming == null) {
        break missingId;
      }

      id = R.id.socket_count_down;
      CountdownView socketCountDown = ViewBindings.findChildViewById(rootView, id);
      if (socketCountDown == null) {
        break missingId;
      }

      id = R.id.socket_countdown_state;
      TextView socketCountdownState = ViewBindings.findChildViewById(rootView, id);
      if (socketCountdownState == null) {
        break missingId;
      }

      id = R.id.socket_countdown_time;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id throws ClassCastException instead of the missing-view exception.
      CountdownView socketCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (socketCountdownTime == null) {
        break missingId;
      }

      id = R.id.socket_state;
      TextView socketState = ViewBindings.findChildViewById(rootView, id);
      if (socketState == null) {
        break missingId;
      }

      id = R.id.socket_switch;
      ImageView socketSwitch = ViewBindings.findChildViewById(rootView, id);
      if (socketSwitch == null) {
        break missingId;
      }

      id = R.id.socket_timing;
      TextView socketTiming = ViewBindings.findChildViewById(rootView, id);
      if (socketTiming == null) {
        break missingId;
      }

      id = R.id.socket_timing_state;
      TextView socketTimingState = ViewBindings.findChildViewById(rootView, id);
      if (socketTimingState == null) {
        break missingId;
      }

      // The same R.id.toolbar is used by the other bindings in this package. The search is
      // confined to rootView's tree, so each binding finds the toolbar of its own layout.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voltage;
      LinearLayout voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      // Reached only after all thirteen non-null checks passed. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivitySocketBinding((LinearLayout) rootView, electricPower, electricity,
          socketClickCountDown, socketClickTiming, socketCountDown, socketCountdownState,
          socketCountdownTime, socketState, socketSwitch, socketTiming, socketTimingState, toolbar,
          voltage);
    }
    // Only reached through a break, with id holding the first missing view's id. The message then
    // carries a name such as package:id/socket_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
