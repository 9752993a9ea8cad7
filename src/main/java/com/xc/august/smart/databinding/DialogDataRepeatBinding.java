/*
 * Binds dialog_data_repeat: a LinearLayout root holding cancel and sure texts, a SlidingTabLayout
 * and a ViewPager. Callers inflate through either overload, and both end in bind. bind looks up
 * cancel, data_tab, sure and vp_date in that order and stops at the first miss.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.tab.SlidingTabLayout;

public final class DialogDataRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as the app's own SlidingTabLayout, so the view at data_tab must be that class or a
   * subclass, or the lookup's cast throws.
   */
  @NonNull
  public final SlidingTabLayout dataTab;

  @NonNull
  public final TextView sure;

  @NonNull
  public final ViewPager vpDate;

  private DialogDataRepeatBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull SlidingTabLayout dataTab, @NonNull TextView sure, @NonNull ViewPager vpDate) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dataTab = dataTab;
    this.sure = sure;
    this.vpDate = vpDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_data_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataRepeatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.data_tab;
      SlidingTabLayout dataTab = ViewBindings.findChildViewById(rootView, id);
      if (dataTab == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Checked last, so a missing pager is reported only after the other three were found; if
      // data_tab and vp_date are both absent, data_tab is named.
      id = R.id.vp_date;
      ViewPager vpDate = ViewBindings.findChildViewById(rootView, id);
      if (vpDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogDataRepeatBinding((LinearLayout) rootView, cancel, dataTab, sure, vpDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
