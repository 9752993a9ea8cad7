/*
 * Binds the two required views of the activity_hot_image_valve_setting layout, a RangeSeekBar and
 * the toolbar, under a LinearLayout root. The inflate overloads inflate that layout and hand the
 * root to bind. bind looks up both ids in order and throws NullPointerException naming the first
 * absent one, so a returned instance always has both fields set.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.rangeSeekBar.RangeSeekBar;

public final class ActivityHotImageValveSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar temperatureAlarmSeekOne;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityHotImageValveSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar temperatureAlarmSeekOne, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.temperatureAlarmSeekOne = temperatureAlarmSeekOne;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotImageValveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotImageValveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards means bind receives the layout root
    // itself, not parent.
    View root = inflater.inflate(R.layout.activity_hot_image_valve_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotImageValveSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the message below can name it; if temperature_alarm_seek_one
    // is missing, toolbar is never looked up.
    int id;
    missingId: {
      id = R.id.temperature_alarm_seek_one;
      RangeSeekBar temperatureAlarmSeekOne = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmSeekOne == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown even though both children were found.
      return new ActivityHotImageValveSettingBinding((LinearLayout) rootView,
          temperatureAlarmSeekOne, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
