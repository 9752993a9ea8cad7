/*
 * Binds the fragment_home layout: a LinearLayout root with a FrameLayout, a RecyclerView, two
 * LinearLayouts, a TextView, two ImageViews and a SwipeRefreshLayout, all required. bind resolves
 * them in declaration order from ad_banner_container to swipe. It stops at the first id it cannot
 * find and throws a NullPointerException that names it. inflate only inflates, optionally attaches
 * and then calls bind, so views resolved through either route match.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * The constructor is private and called only from bind, after every lookup succeeded, so no field
 * is ever null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adBannerContainer;

  @NonNull
  public final RecyclerView deviceSv;

  @NonNull
  public final LinearLayout homeDropDown;

  @NonNull
  public final TextView homeDropDownContent;

  @NonNull
  public final ImageView homeDropDownImg;

  @NonNull
  public final ImageView homeEdit;

  @NonNull
  public final LinearLayout localModel;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adBannerContainer, @NonNull RecyclerView deviceSv,
      @NonNull LinearLayout homeDropDown, @NonNull TextView homeDropDownContent,
      @NonNull ImageView homeDropDownImg, @NonNull ImageView homeEdit,
      @NonNull LinearLayout localModel, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.deviceSv = deviceSv;
    this.homeDropDown = homeDropDown;
    this.homeDropDownContent = homeDropDownContent;
    this.homeDropDownImg = homeDropDownImg;
    this.homeEdit = homeEdit;
    this.localModel = localModel;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false takes layout parameters from parent; the flag below attaches,
    // and needs parent to be non-null when true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Eight lookups follow; each null result breaks out of this block to the throw, so a later
    // view is never checked once an earlier one is missing.
    missingId: {
      id = R.id.ad_banner_container;
      FrameLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.device_sv;
      // The result is cast to the variable's type, so a non-RecyclerView under device_sv throws
      // ClassCastException instead of reaching the missing-view error.
      RecyclerView deviceSv = ViewBindings.findChildViewById(rootView, id);
      if (deviceSv == null) {
        break missingId;
      }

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

      id = R.id.home_edit;
      ImageView homeEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeEdit == null) {
        break missingId;
      }

      id = R.id.local_model;
      LinearLayout localModel = ViewBindings.findChildViewById(rootView, id);
      if (localModel == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // rootView itself is cast, so a root of another type fails here even when every child was
      // found.
      return new FragmentHomeBinding((LinearLayout) rootView, adBannerContainer, deviceSv,
          homeDropDown, homeDropDownContent, homeDropDownImg, homeEdit, localModel, swipe);
    }
    // For a layout lacking only local_model, id is R.id.local_model here and swipe has not been
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
