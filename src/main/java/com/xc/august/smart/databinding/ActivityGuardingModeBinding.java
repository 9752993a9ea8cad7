/*
 * Binds the guarding-mode layout R.layout.activity_guarding_mode to eleven typed child views under
 * a LinearLayout root. The two inflate overloads inflate the layout and route its root into bind,
 * and callers with an existing tree call bind directly. bind resolves each child by ID in a fixed
 * order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first ID it could not find. The resulting object holds only
 * final references and performs no further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ActivityGuardingModeBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, where it is typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once the constructor runs, because bind throws instead of
   * passing a missing view.
   */
  @NonNull
  public final LinearLayout areaToDetect;

  @NonNull
  public final TextView areaToDetectState;

  @NonNull
  public final ImageView guardingModeAddTime;

  @NonNull
  public final LinearLayout guardingModeContainer;

  @NonNull
  public final LinearLayout motionToDetect;

  @NonNull
  public final TextView motionToDetectState;

  @NonNull
  public final LinearLayout noiseToDetect;

  @NonNull
  public final TextView noiseToDetectState;

  @NonNull
  public final RecyclerView rvGuard;

  @NonNull
  public final SwitchFrameLayout toggleGuardingMode;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Called only from bind, with arguments in the same order as the lookups.
   */
  private ActivityGuardingModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaToDetect, @NonNull TextView areaToDetectState,
      @NonNull ImageView guardingModeAddTime, @NonNull LinearLayout guardingModeContainer,
      @NonNull LinearLayout motionToDetect, @NonNull TextView motionToDetectState,
      @NonNull LinearLayout noiseToDetect, @NonNull TextView noiseToDetectState,
      @NonNull RecyclerView rvGuard, @NonNull SwitchFrameLayout toggleGuardingMode,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.areaToDetect = areaToDetect;
    this.areaToDetectState = areaToDetectState;
    this.guardingModeAddTime = guardingModeAddTime;
    this.guardingModeContainer = guardingModeContainer;
    this.motionToDetect = motionToDetect;
    this.motionToDetectState = motionToDetectState;
    this.noiseToDetect = noiseToDetect;
    this.noiseToDetectState = noiseToDetectState;
    this.rvGuard = rvGuard;
    this.toggleGuardingMode = toggleGuardingMode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout params from a container.
   */
  @NonNull
  public static ActivityGuardingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; with true
    // it would return the parent instead. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_guarding_mode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardingModeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block with id set to the lookup that failed, skipping the return below.
    missingId: {
      id = R.id.area_to_detect;
      // findChildViewById searches the descendants of rootView and yields null when the ID is
      // absent, which triggers the break.
      LinearLayout areaToDetect = ViewBindings.findChildViewById(rootView, id);
      if (areaToDetect == null) {
        break missingId;
      }

      id = R.id.area_to_detect_state;
      TextView areaToDetectState = ViewBindings.findChildViewById(rootView, id);
      if (areaToDetectState == null) {
        break missingId;
      }

      id = R.id.guarding_mode_add_time;
      ImageView guardingModeAddTime = ViewBindings.findChildViewById(rootView, id);
      if (guardingModeAddTime == null) {
        break missingId;
      }

      id = R.id.guarding_mode_container;
      LinearLayout guardingModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (guardingModeContainer == null) {
        break missingId;
      }

      id = R.id.motion_to_detect;
      LinearLayout motionToDetect = ViewBindings.findChildViewById(rootView, id);
      if (motionToDetect == null) {
        break missingId;
      }

      id = R.id.motion_to_detect_state;
      TextView motionToDetectState = ViewBindings.findChildViewById(rootView, id);
      if (motionToDetectState == null) {
        break missingId;
      }

      id = R.id.noise_to_detect;
      LinearLayout noiseToDetect = ViewBindings.findChildViewById(rootView, id);
      if (noiseToDetect == null) {
        break missingId;
      }

      id = R.id.noise_to_detect_state;
      TextView noiseToDetectState = ViewBindings.findChildViewById(rootView, id);
      if (noiseToDetectState == null) {
        break missingId;
      }

      id = R.id.rv_guard;
      RecyclerView rvGuard = ViewBindings.findChildViewById(rootView, id);
      if (rvGuard == null) {
        break missingId;
      }

      id = R.id.toggle_guarding_mode;
      SwitchFrameLayout toggleGuardingMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleGuardingMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a wrong root
      // type surfaces as a ClassCastException rather than as a missing-ID error.
      return new ActivityGuardingModeBinding((LinearLayout) rootView, areaToDetect,
          areaToDetectState, guardingModeAddTime, guardingModeContainer, motionToDetect,
          motionToDetectState, noiseToDetect, noiseToDetectState, rvGuard, toggleGuardingMode,
          toolbar);
    }
    // For example, if both motion_to_detect and rv_guard are missing, motion_to_detect is checked
    // earlier and is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
