/*
 * Binds the activity_sd_tip layout: a LinearLayout root, six required child views and one nested
 * binding for the block under sd_tip_cloud_buy. inflate creates the tree and passes it to bind.
 * bind finds each child by id, wraps the sd_tip_cloud_buy view with ViewCloudAdBinding.bind, and
 * hands the results to the private constructor, which stores them in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivitySdTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sdTipAdBannerContainer;

  /**
   * Holds a binding object, not a View. ViewCloudAdBinding.bind builds it from the view found
   * under sd_tip_cloud_buy, and its own members are reached through it.
   */
  @NonNull
  public final ViewCloudAdBinding sdTipCloudBuy;

  @NonNull
  public final TextView sdTipDes1;

  @NonNull
  public final TextView sdTipDes2;

  @NonNull
  public final ImageView sdTipImg;

  @NonNull
  public final TextView sdTipTitle;

  @NonNull
  public final CommonToolBar toolbar;

  private ActivitySdTipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sdTipAdBannerContainer, @NonNull ViewCloudAdBinding sdTipCloudBuy,
      @NonNull TextView sdTipDes1, @NonNull TextView sdTipDes2, @NonNull ImageView sdTipImg,
      @NonNull TextView sdTipTitle, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.sdTipAdBannerContainer = sdTipAdBannerContainer;
    this.sdTipCloudBuy = sdTipCloudBuy;
    this.sdTipDes1 = sdTipDes1;
    this.sdTipDes2 = sdTipDes2;
    this.sdTipImg = sdTipImg;
    this.sdTipTitle = sdTipTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_* attributes are not applied; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root params of the parent's layout type, and addView
    // attaches it only on request. Here parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sd_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdTipBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Ids are tried in a fixed order and the first absent one ends the block. With sd_tip_img and
    // toolbar both missing, the message names sd_tip_img.
    missingId: {
      id = R.id.sd_tip_ad_banner_container;
      // A typed assignment casts the result, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      FrameLayout sdTipAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdTipAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.sd_tip_cloud_buy;
      // Kept as a plain View, so no class cast applies; only the null check below guards it before
      // the nested bind.
      View sdTipCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (sdTipCloudBuy == null) {
        break missingId;
      }
      // This runs before sd_tip_des_1 through toolbar are looked up. Whatever
      // ViewCloudAdBinding.bind does on failure therefore happens ahead of those checks.
      ViewCloudAdBinding binding_sdTipCloudBuy = ViewCloudAdBinding.bind(sdTipCloudBuy);

      id = R.id.sd_tip_des_1;
      TextView sdTipDes1 = ViewBindings.findChildViewById(rootView, id);
      if (sdTipDes1 == null) {
        break missingId;
      }

      id = R.id.sd_tip_des_2;
      TextView sdTipDes2 = ViewBindings.findChildViewById(rootView, id);
      if (sdTipDes2 == null) {
        break missingId;
      }

      id = R.id.sd_tip_img;
      ImageView sdTipImg = ViewBindings.findChildViewById(rootView, id);
      if (sdTipImg == null) {
        break missingId;
      }

      id = R.id.sd_tip_title;
      TextView sdTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdTipTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup and the nested bind succeed; a
      // root of another class throws ClassCastException here.
      return new ActivitySdTipBinding((LinearLayout) rootView, sdTipAdBannerContainer,
          binding_sdTipCloudBuy, sdTipDes1, sdTipDes2, sdTipImg, sdTipTitle, toolbar);
    }
    // The numeric id becomes a package:type/name string, so the NullPointerException names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
