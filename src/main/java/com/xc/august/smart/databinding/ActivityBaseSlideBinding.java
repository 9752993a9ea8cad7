/*
 * Gives typed access to the pager, tab strip and toolbar of the activity_base_slide layout. Every
 * path to an instance passes through bind, which requires all three children and a LinearLayout
 * root.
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
import com.xc.august.smart.widge.NoScrollViewPager;
import com.xc.august.smart.widge.tab.SlidingTabLayout;

public final class ActivityBaseSlideBinding implements ViewBinding {
  /**
   * The tree's root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager slidePager;

  @NonNull
  public final SlidingTabLayout slideTab;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivityBaseSlideBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager slidePager, @NonNull SlidingTabLayout slideTab,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.slidePager = slidePager;
    this.slideTab = slideTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_base_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSlideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Order is slide_pager, slide_tab, toolbar; with the pager and toolbar both absent, the
    // exception names slide_pager, since the first failed lookup breaks out at once.
    missingId: {
      id = R.id.slide_pager;
      NoScrollViewPager slidePager = ViewBindings.findChildViewById(rootView, id);
      if (slidePager == null) {
        break missingId;
      }

      id = R.id.slide_tab;
      SlidingTabLayout slideTab = ViewBindings.findChildViewById(rootView, id);
      if (slideTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityBaseSlideBinding((LinearLayout) rootView, slidePager, slideTab, toolbar);
    }
    // Turns the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
