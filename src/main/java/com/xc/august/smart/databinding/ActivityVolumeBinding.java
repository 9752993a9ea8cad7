/*
 * Binds the volume layout, holding the toolbar and an IndicatorSeekBar. inflate creates the layout
 * and calls bind. bind looks up toolbar and then volume_seek_bar, and at the first missing one it
 * throws with that view's resource name. getRoot returns the LinearLayout root.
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

import com.warkiz.widget.IndicatorSeekBar;
import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Typed as IndicatorSeekBar so callers reach its own API without casting.
   */
  @NonNull
  public final IndicatorSeekBar volumeSeekBar;

  /**
   * Private; only bind constructs it, after both views are found.
   */
  private ActivityVolumeBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBar toolbar,
      @NonNull IndicatorSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent applies its layout params, while attach false returns the root itself.
    // addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolumeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still holding that view's id, which the throw below
    // names.
    missingId: {
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      IndicatorSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      return new ActivityVolumeBinding((LinearLayout) rootView, toolbar, volumeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
