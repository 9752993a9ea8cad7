/*
 * Turns a layout resource into typed references to its views. The inflate methods build the view
 * tree from the layout, and bind then looks up each child by ID. Once every lookup succeeds, bind
 * hands the views to the private constructor, which stores them in final fields. Callers reach the
 * root through getRoot and each child through its public field. A caller holding an already
 * inflated tree can call bind directly.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

/**
 * Immutable view holder: every field is assigned once in the constructor, and none can be null,
 * because bind throws before constructing if any lookup fails.
 */
public final class ActivityDeviceSettingShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickDeviceSettingInfo;

  @NonNull
  public final TextView deviceSettingName;

  @NonNull
  public final TextView liftShare;

  @NonNull
  public final View shareBuyDivider;

  @NonNull
  public final LinearLayout shareClickAboutOf;

  @NonNull
  public final LinearLayout shareClickBuyOf;

  @NonNull
  public final LinearLayout shareClickOperationOf;

  @NonNull
  public final RelativeLayout shareOpBuyAboutTopV;

  @NonNull
  public final View shareOperationDivider;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final View videoCloudDivider;

  /**
   * Reachable only from bind, and only after all eleven child views have been found.
   */
  private ActivityDeviceSettingShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickDeviceSettingInfo, @NonNull TextView deviceSettingName,
      @NonNull TextView liftShare, @NonNull View shareBuyDivider,
      @NonNull LinearLayout shareClickAboutOf, @NonNull LinearLayout shareClickBuyOf,
      @NonNull LinearLayout shareClickOperationOf,
      @NonNull RelativeLayout shareOpBuyAboutTopV, @NonNull View shareOperationDivider,
      @NonNull CommonToolBar toolbar, @NonNull View videoCloudDivider) {
    this.rootView = rootView;
    this.clickDeviceSettingInfo = clickDeviceSettingInfo;
    this.deviceSettingName = deviceSettingName;
    this.liftShare = liftShare;
    this.shareBuyDivider = shareBuyDivider;
    this.shareClickAboutOf = shareClickAboutOf;
    this.shareClickBuyOf = shareClickBuyOf;
    this.shareClickOperationOf = shareClickOperationOf;
    this.shareOpBuyAboutTopV = shareOpBuyAboutTopV;
    this.shareOperationDivider = shareOperationDivider;
    this.toolbar = toolbar;
    this.videoCloudDivider = videoCloudDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the new view detached, and the root's layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; the view is added to parent by
    // hand afterwards, so the returned root is the inflated view and not parent. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_setting_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same lookup and validation as views passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after any break it holds the ID of the lookup that
    // failed. The return at the end of the block means the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.click_device_setting_info;
      LinearLayout clickDeviceSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceSettingInfo == null) {
        break missingId;
      }

      id = R.id.device_setting_name;
      TextView deviceSettingName = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingName == null) {
        break missingId;
      }

      id = R.id.lift_share;
      TextView liftShare = ViewBindings.findChildViewById(rootView, id);
      if (liftShare == null) {
        break missingId;
      }

      id = R.id.share_buy_divider;
      View shareBuyDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareBuyDivider == null) {
        break missingId;
      }

      id = R.id.share_click_about_of;
      LinearLayout shareClickAboutOf = ViewBindings.findChildViewById(rootView, id);
      if (shareClickAboutOf == null) {
        break missingId;
      }

      id = R.id.share_click_buy_of;
      LinearLayout shareClickBuyOf = ViewBindings.findChildViewById(rootView, id);
      if (shareClickBuyOf == null) {
        break missingId;
      }

      id = R.id.share_click_operation_of;
      LinearLayout shareClickOperationOf = ViewBindings.findChildViewById(rootView, id);
      if (shareClickOperationOf == null) {
        break missingId;
      }

      id = R.id.share_op_buy_about_top_v;
      RelativeLayout shareOpBuyAboutTopV = ViewBindings.findChildViewById(rootView, id);
      if (shareOpBuyAboutTopV == null) {
        break missingId;
      }

      id = R.id.share_operation_divider;
      View shareOperationDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareOperationDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup's result is cast to the declared type, so a view with this ID but of another
      // class raises a ClassCastException rather than the missing-view error.
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_cloud_divider;
      View videoCloudDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoCloudDivider == null) {
        break missingId;
      }

      return new ActivityDeviceSettingShareBinding((LinearLayout) rootView, clickDeviceSettingInfo,
          deviceSettingName, liftShare, shareBuyDivider, shareClickAboutOf, shareClickBuyOf,
          shareClickOperationOf, shareOpBuyAboutTopV, shareOperationDivider, toolbar,
          videoCloudDivider);
    }
    // Converts the numeric ID into its full resource name, in the package:type/entry form, so the
    // message names the view. For example, a layout without lift_share ends the message with that
    // entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
