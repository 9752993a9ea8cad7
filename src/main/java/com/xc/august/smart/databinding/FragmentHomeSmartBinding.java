/*
 * Binds the fragment_home_smart layout: a LinearLayout root with a LinearLayout, a TextView, two
 * ImageViews, a SwipeRefreshLayout and a RecyclerView, all required. bind resolves the six ids in
 * declaration order and returns a binding only when each is found; the first missing id stops the
 * lookups and is named in a NullPointerException. Both inflate overloads inflate, optionally
 * attach and then delegate to bind.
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

import com.xc.august.smart.R;

/**
 * Built only through bind, so each public field holds a view found beneath rootView and is never
 * null.
 */
public final class FragmentHomeSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeDropDown;

  @NonNull
  public final TextView homeDropDownContent;

  @NonNull
  public final ImageView homeDropDownImg;

  @NonNull
  public final SwipeRefreshLayout homeSmartRefresh;

  @NonNull
  public final RecyclerView homeSmartRy;

  @NonNull
  public final ImageView homeToSmart;

  private FragmentHomeSmartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeDropDown, @NonNull TextView homeDropDownContent,
      @NonNull ImageView homeDropDownImg,
      @NonNull SwipeRefreshLayout homeSmartRefresh, @NonNull RecyclerView homeSmartRy,
      @NonNull ImageView homeToSmart) {
    this.rootView = rootView;
    this.homeDropDown = homeDropDown;
    this.homeDropDownContent = homeDropDownContent;
    this.homeDropDownImg = homeDropDownImg;
    this.homeSmartRefresh = homeSmartRefresh;
    this.homeSmartRy = homeSmartRy;
    this.homeToSmart = homeToSmart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters; attaching happens only in the branch below,
    // so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_home_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSmartBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Any null lookup breaks to the throw after this block, skipping the remaining lookups and the
    // constructor.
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

      id = R.id.home_smart_refresh;
      SwipeRefreshLayout homeSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartRefresh == null) {
        break missingId;
      }

      id = R.id.home_smart_ry;
      // The found view is cast to RecyclerView by this assignment, so another view class under
      // home_smart_ry throws ClassCastException, not the missing-view error.
      RecyclerView homeSmartRy = ViewBindings.findChildViewById(rootView, id);
      if (homeSmartRy == null) {
        break missingId;
      }

      id = R.id.home_to_smart;
      ImageView homeToSmart = ViewBindings.findChildViewById(rootView, id);
      if (homeToSmart == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout even after all six children were found.
      return new FragmentHomeSmartBinding((LinearLayout) rootView, homeDropDown,
          homeDropDownContent, homeDropDownImg, homeSmartRefresh,
              homeSmartRy, homeToSmart);
    }
    // When only home_to_smart is missing, the five earlier lookups succeed, id ends as
    // R.id.home_to_smart, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
