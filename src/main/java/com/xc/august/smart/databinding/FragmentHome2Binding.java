/*
 * Binds the fragment_home_2 layout: a LinearLayout root plus eight required children, including a
 * SwipeRefreshLayout, a ViewPager, a RecyclerView and a SlidingTabLayout. bind checks ids in the
 * order the fields are declared and returns a binding only when every one is found; the first
 * missing id is reported by resource name in a NullPointerException. The inflate overloads only
 * inflate and optionally attach before delegating to bind, so a binding made either way holds the
 * same references.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.tab.SlidingTabLayout;

/**
 * Instances are built only by bind, so every public field is non-null and refers to a view inside
 * rootView.
 */
public final class FragmentHome2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeDropDown;

  @NonNull
  public final TextView homeDropDownContent;

  @NonNull
  public final ImageView homeDropDownImg;

  @NonNull
  public final ImageView homeEdit2;

  @NonNull
  public final SwipeRefreshLayout homeRefresh;

  @NonNull
  public final ViewPager homeZoomPager;

  @NonNull
  public final SlidingTabLayout homeZoomTab;

  @NonNull
  public final RecyclerView topSceneRcy;

  private FragmentHome2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeDropDown, @NonNull TextView homeDropDownContent,
      @NonNull ImageView homeDropDownImg, @NonNull ImageView homeEdit2,
      @NonNull SwipeRefreshLayout homeRefresh, @NonNull ViewPager homeZoomPager,
      @NonNull SlidingTabLayout homeZoomTab, @NonNull RecyclerView topSceneRcy) {
    this.rootView = rootView;
    this.homeDropDown = homeDropDown;
    this.homeDropDownContent = homeDropDownContent;
    this.homeDropDownImg = homeDropDownImg;
    this.homeEdit2 = homeEdit2;
    this.homeRefresh = homeRefresh;
    this.homeZoomPager = homeZoomPager;
    this.homeZoomTab = homeZoomTab;
    this.topSceneRcy = topSceneRcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attach stays false; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A null lookup breaks out here and skips the return, leaving id on the view that was not
    // found.
    missingId: {
      id = R.id.home_drop_down;
      LinearLayout homeDropDown = ViewBindings.findChildViewById(rootView, id);
      if (homeDropDown == null) {
        break missingId;
      }

      id = R.id.home_drop_down_content;
      TextView homeDropDownContent = ViewBindings.findChildViewById(rootView, id);
      if (homeDropDownContent == null) {
        break missingId;
      }

      id = R.id.home_drop_down_img;
      ImageView homeDropDownImg = ViewBindings.findChildViewById(rootView, id);
      if (homeDropDownImg == null) {
        break missingId;
      }

      id = R.id.home_edit_2;
      ImageView homeEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (homeEdit2 == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      SwipeRefreshLayout homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.home_zoom_pager;
      ViewPager homeZoomPager = ViewBindings.findChildViewById(rootView, id);
      if (homeZoomPager == null) {
        break missingId;
      }

      id = R.id.home_zoom_tab;
      // findChildViewById returns the type the variable asks for, so a view of another class under
      // home_zoom_tab throws ClassCastException rather than taking the missing-view path.
      SlidingTabLayout homeZoomTab = ViewBindings.findChildViewById(rootView, id);
      if (homeZoomTab == null) {
        break missingId;
      }

      id = R.id.top_scene_rcy;
      RecyclerView topSceneRcy = ViewBindings.findChildViewById(rootView, id);
      if (topSceneRcy == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; reaching here means all eight lookups succeeded.
      return new FragmentHome2Binding((LinearLayout) rootView, homeDropDown, homeDropDownContent,
          homeDropDownImg, homeEdit2, homeRefresh, homeZoomPager, homeZoomTab, topSceneRcy);
    }
    // If everything up to home_refresh exists but home_zoom_pager does not, id is
    // R.id.home_zoom_pager, and home_zoom_tab and top_scene_rcy are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
