/*
 * Binds the smart-lamp layout to final fields. The root is a ConstraintLayout, and eighteen
 * id-bearing views hang from it: a LampBrightness, six LinearLayouts, eight TextViews, two
 * CountdownViews, an ImageView and a CommonToolBar. Both inflate overloads inflate the layout
 * resource and pass the tree to bind. bind looks up the eighteen ids one at a time in declaration
 * order and stops at the first absent one. The private constructor runs only when every lookup has
 * succeeded and the root is a ConstraintLayout. Each field of a returned binding is therefore a
 * non-null view from the same tree, with no later reassignment.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.LampBrightness;

public final class ActivitySmartLampBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the share layouts; getRoot returns
   * this narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is fixed by the lookup of R.id.lamp; any other view class under that id makes bind
   * throw.
   */
  @NonNull
  public final LampBrightness lamp;

  @NonNull
  public final LinearLayout lampBottom;

  /**
   * The LinearLayout paired with the lampColor TextView. Both names are similar, but they bind
   * different ids and types.
   */
  @NonNull
  public final LinearLayout lampClickColor;

  @NonNull
  public final LinearLayout lampClickCountDown;

  @NonNull
  public final LinearLayout lampClickSceneMode;

  @NonNull
  public final LinearLayout lampClickTemp;

  @NonNull
  public final LinearLayout lampClickTiming;

  @NonNull
  public final TextView lampColor;

  @NonNull
  public final TextView lampColorTemperature;

  /**
   * One of two CountdownView fields. This one binds lamp_count_down, and lampCountdownTime binds
   * lamp_countdown_time. Swapping them still compiles but touches the wrong view.
   */
  @NonNull
  public final CountdownView lampCountDown;

  @NonNull
  public final TextView lampCountdownState;

  @NonNull
  public final CountdownView lampCountdownTime;

  @NonNull
  public final TextView lampSceneMode;

  @NonNull
  public final TextView lampState;

  @NonNull
  public final ImageView lampSwitch;

  @NonNull
  public final TextView lampTiming;

  @NonNull
  public final TextView lampTimingState;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Eighteen views plus the root are passed in the same order as the lookups in bind; the argument
   * order there must match this parameter list.
   */
  private ActivitySmartLampBinding(@NonNull ConstraintLayout rootView,
      @NonNull LampBrightness lamp, @NonNull LinearLayout lampBottom,
      @NonNull LinearLayout lampClickColor, @NonNull LinearLayout lampClickCountDown,
      @NonNull LinearLayout lampClickSceneMode, @NonNull LinearLayout lampClickTemp,
      @NonNull LinearLayout lampClickTiming, @NonNull TextView lampColor,
      @NonNull TextView lampColorTemperature, @NonNull CountdownView lampCountDown,
      @NonNull TextView lampCountdownState, @NonNull CountdownView lampCountdownTime,
      @NonNull TextView lampSceneMode, @NonNull TextView lampState, @NonNull ImageView lampSwitch,
      @NonNull TextView lampTiming, @NonNull TextView lampTimingState,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.lamp = lamp;
    this.lampBottom = lampBottom;
    this.lampClickColor = lampClickColor;
    this.lampClickCountDown = lampClickCountDown;
    this.lampClickSceneMode = lampClickSceneMode;
    this.lampClickTemp = lampClickTemp;
    this.lampClickTiming = lampClickTiming;
    this.lampColor = lampColor;
    this.lampColorTemperature = lampColorTemperature;
    this.lampCountDown = lampCountDown;
    this.lampCountdownState = lampCountdownState;
    this.lampCountdownTime = lampCountdownTime;
    this.lampSceneMode = lampSceneMode;
    this.lampState = lampState;
    this.lampSwitch = lampSwitch;
    this.lampTiming = lampTiming;
    this.lampTimingState = lampTimingState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartLampBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the ConstraintLayout root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the code below, so root stays
    // the layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_smart_lamp, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartLampBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break from any of the eighteen checks lands after this block with id set to the view that
    // was absent. For example, if lamp_switch is missing, the fourteen lookups before it
    // succeeded, the remaining ones never run, and id holds R.id.lamp_switch.
    missingId: {
      id = R.id.lamp;
      LampBrightness lamp = ViewBindings.findChildViewById(rootView, id);
      if (lamp == null) {
        break missingId;
      }

      id = R.id.lamp_bottom;
      LinearLayout lampBottom = ViewBindings.findChildViewById(rootView, id);
      if (lampBottom == null) {
        break missingId;
      }

      id = R.id.lamp_click_color;
      LinearLayout lampClickColor = ViewBindings.findChildViewById(rootView, id);
      if (lampClickColor == null) {
        break missingId;
      }

      id = R.id.lamp_click_count_down;
      LinearLayout lampClickCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lampClickCountDown == null) {
        break missingId;
      }

      id = R.id.lamp_click_scene_mode;
      LinearLayout lampClickSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (lampClickSceneMode == null) {
        break missingId;
      }

      id = R.id.lamp_click_temp;
      LinearLayout lampClickTemp = ViewBindings.findChildViewById(rootView, id);
      if (lampClickTemp == null) {
        break missingId;
      }

      id = R.id.lamp_click_timing;
      LinearLayout lampClickTiming = ViewBindings.findChildViewById(rootView, id);
      if (lampClickTiming == null) {
        break missingId;
      }

      id = R.id.lamp_color;
      TextView lampColor = ViewBindings.findChildViewById(rootView, id);
      if (lampColor == null) {
        break missingId;
      }

      id = R.id.lamp_color_temperature;
      TextView lampColorTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lampColorTemperature == null) {
        break missingId;
      }

      id = R.id.lamp_count_down;
      // The declared CountdownView type sets the generic result, so a view of another class under
      // lamp_count_down throws ClassCastException.
      CountdownView lampCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lampCountDown == null) {
        break missingId;
      }

      id = R.id.lamp_countdown_state;
      TextView lampCountdownState = ViewBindings.findChildViewById(rootView, id);
      if (lampCountdownState == null) {
        break missingId;
      }

      id = R.id.lamp_countdown_time;
      // A second CountdownView lookup under its own id; both must exist for bind to succeed.
      CountdownView lampCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (lampCountdownTime == null) {
        break missingId;
      }

      id = R.id.lamp_scene_mode;
      TextView lampSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (lampSceneMode == null) {
        break missingId;
      }

      id = R.id.lamp_state;
      TextView lampState = ViewBindings.findChildViewById(rootView, id);
      if (lampState == null) {
        break missingId;
      }

      id = R.id.lamp_switch;
      ImageView lampSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lampSwitch == null) {
        break missingId;
      }

      id = R.id.lamp_timing;
      TextView lampTiming = ViewBindings.findChildViewById(rootView, id);
      if (lampTiming == null) {
        break missingId;
      }

      id = R.id.lamp_timing_state;
      TextView lampTimingState = ViewBindings.findChildViewById(rootView, id);
      if (lampTimingState == null) {
        break missingId;
      }

      // The toolbar id is shared by name with other layouts, but the search is limited to this
      // root's tree.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the ConstraintLayout cast throws if the
      // layout root has a different type.
      return new ActivitySmartLampBinding((ConstraintLayout) rootView, lamp, lampBottom,
          lampClickColor, lampClickCountDown, lampClickSceneMode, lampClickTemp, lampClickTiming,
          lampColor, lampColorTemperature, lampCountDown, lampCountdownState, lampCountdownTime,
          lampSceneMode, lampState, lampSwitch, lampTiming, lampTimingState, toolbar);
    }
    // Converts the first missing id into its resource name so the message identifies which of the
    // eighteen views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
