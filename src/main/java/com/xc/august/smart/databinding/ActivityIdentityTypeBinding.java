/*
 * Resolves the seven required child views of the activity_identity_type layout and holds them in
 * final public fields beside the LinearLayout root: two CheckBox, two LinearLayout rows, two
 * TextView and the toolbar. Both inflate overloads go through bind, and bind is also the entry
 * point when the view was inflated elsewhere. Lookups run in field order; the first missing id
 * ends the search and raises NullPointerException carrying that id's resource name, so a returned
 * binding never holds a null view. The class only holds references and sets no listeners or
 * checked state on the views.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityIdentityTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackList;

  @NonNull
  public final CheckBox ckBlackList;

  @NonNull
  public final CheckBox ckWhiteList;

  @NonNull
  public final LinearLayout clickBlackList;

  @NonNull
  public final LinearLayout clickWhiteList;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final TextView whiteList;

  /**
   * Takes the views in the same order that bind looks them up and stores each unchanged; the two
   * CheckBox and the two LinearLayout parameters share types, so swapping them would still
   * compile.
   */
  private ActivityIdentityTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView blackList,
      @NonNull CheckBox ckBlackList, @NonNull CheckBox ckWhiteList,
      @NonNull LinearLayout clickBlackList, @NonNull LinearLayout clickWhiteList,
      @NonNull CommonToolBar toolbar, @NonNull TextView whiteList) {
    this.rootView = rootView;
    this.blackList = blackList;
    this.ckBlackList = ckBlackList;
    this.ckWhiteList = ckWhiteList;
    this.clickBlackList = clickBlackList;
    this.clickWhiteList = clickWhiteList;
    this.toolbar = toolbar;
    this.whiteList = whiteList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root's
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identity_type, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityTypeBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so the throw below can report which lookup failed.
    int id;
    missingId: {
      id = R.id.black_list;
      TextView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.ck_black_list;
      CheckBox ckBlackList = ViewBindings.findChildViewById(rootView, id);
      if (ckBlackList == null) {
        break missingId;
      }

      id = R.id.ck_white_list;
      CheckBox ckWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (ckWhiteList == null) {
        break missingId;
      }

      id = R.id.click_black_list;
      LinearLayout clickBlackList = ViewBindings.findChildViewById(rootView, id);
      if (clickBlackList == null) {
        break missingId;
      }

      id = R.id.click_white_list;
      LinearLayout clickWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (clickWhiteList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked last; when every earlier view is present but this one is absent, the message names
      // white_list.
      id = R.id.white_list;
      TextView whiteList = ViewBindings.findChildViewById(rootView, id);
      if (whiteList == null) {
        break missingId;
      }

      return new ActivityIdentityTypeBinding((LinearLayout) rootView, blackList, ckBlackList,
          ckWhiteList, clickBlackList, clickWhiteList, toolbar, whiteList);
    }
    // Example: a layout lacking ck_white_list breaks out after black_list and ck_black_list
    // succeeded, with id equal to R.id.ck_white_list, and the message ends with
    // package:id/ck_white_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
