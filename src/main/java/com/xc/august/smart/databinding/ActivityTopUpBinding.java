/*
 * Binds the top-up screen, a LinearLayout root with a toolbar, a ViewPager and a SlidingTabLayout,
 * to typed final fields. inflate creates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind finds the three children in order and returns a binding only when
 * all three are present; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.tab.SlidingTabLayout;

public final class ActivityTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final ViewPager topUpPager;

  @NonNull
  public final SlidingTabLayout topUpTab;

  /**
   * Private; reached only from bind after all three views are found, so no field is null.
   */
  private ActivityTopUpBinding(@NonNull LinearLayout rootView, @NonNull CommonToolBar toolbar,
      @NonNull ViewPager topUpPager, @NonNull SlidingTabLayout topUpTab) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topUpPager = topUpPager;
    this.topUpTab = topUpTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false for attachToRoot so that the returned view is the layout root that bind needs,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run toolbar, then top_up_pager, then top_up_tab; if both the pager and the tab are
    // missing, only top_up_pager is reported.
    missingId: {
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_up_pager;
      ViewPager topUpPager = ViewBindings.findChildViewById(rootView, id);
      if (topUpPager == null) {
        break missingId;
      }

      id = R.id.top_up_tab;
      // The found view must be a SlidingTabLayout; a view of any other class under this id throws
      // ClassCastException here rather than taking the missing-view path.
      SlidingTabLayout topUpTab = ViewBindings.findChildViewById(rootView, id);
      if (topUpTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a LinearLayout.
      return new ActivityTopUpBinding((LinearLayout) rootView, toolbar, topUpPager, topUpTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
