/*
 * Binds the fragment_home_for_b layout: a LinearLayout root holding a SwipeRecyclerView and a
 * SearchView alongside a LinearLayout, a TextView and four ImageViews. bind looks up device_sv
 * through three_node in declaration order and builds the binding once all eight resolve. Otherwise
 * it throws a NullPointerException naming the first id not found. Both inflate overloads reach
 * bind after inflating and optionally attaching the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SearchView;
import com.xc.august.smart.widge.SwipeRecyclerView;

/**
 * Only bind calls the private constructor, and only after all eight lookups succeed, so the public
 * fields are never null.
 */
public final class FragmentHomeForBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView deviceSv;

  @NonNull
  public final LinearLayout homeDropDown;

  @NonNull
  public final TextView homeDropDownContent;

  @NonNull
  public final ImageView homeDropDownImg;

  @NonNull
  public final ImageView homeEdit;

  @NonNull
  public final ImageView listModeChange;

  @NonNull
  public final SearchView nodeTreeSearch;

  @NonNull
  public final ImageView threeNode;

  private FragmentHomeForBBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView deviceSv, @NonNull LinearLayout homeDropDown,
      @NonNull TextView homeDropDownContent, @NonNull ImageView homeDropDownImg,
      @NonNull ImageView homeEdit, @NonNull ImageView listModeChange,
      @NonNull SearchView nodeTreeSearch, @NonNull ImageView threeNode) {
    this.rootView = rootView;
    this.deviceSv = deviceSv;
    this.homeDropDown = homeDropDown;
    this.homeDropDownContent = homeDropDownContent;
    this.homeDropDownImg = homeDropDownImg;
    this.homeEdit = homeEdit;
    this.listModeChange = listModeChange;
    this.nodeTreeSearch = nodeTreeSearch;
    this.threeNode = threeNode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeForBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeForBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent contributes only layout parameters; attaching is done below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_for_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeForBBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Leaving this block by break skips the constructor and goes to the throw, with id naming the
    // lookup that failed.
    missingId: {
      id = R.id.device_sv;
      // device_sv must hold a SwipeRecyclerView here; a view of another class under that id throws
      // ClassCastException from this assignment rather than the missing-view error.
      SwipeRecyclerView deviceSv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.list_mode_change;
      ImageView listModeChange = ViewBindings.findChildViewById(rootView, id);
      if (listModeChange == null) {
        break missingId;
      }

      id = R.id.node_tree_search;
      SearchView nodeTreeSearch = ViewBindings.findChildViewById(rootView, id);
      if (nodeTreeSearch == null) {
        break missingId;
      }

      id = R.id.three_node;
      ImageView threeNode = ViewBindings.findChildViewById(rootView, id);
      if (threeNode == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast of rootView still requires the root
      // itself to be a LinearLayout.
      return new FragmentHomeForBBinding((LinearLayout) rootView, deviceSv, homeDropDown,
          homeDropDownContent, homeDropDownImg, homeEdit, listModeChange, nodeTreeSearch,
          threeNode);
    }
    // If node_tree_search is absent, id is R.id.node_tree_search, three_node is never checked, and
    // the message names node_tree_search's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
