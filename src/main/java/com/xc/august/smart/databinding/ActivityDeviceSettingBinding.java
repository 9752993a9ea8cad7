/*
 * Wraps the view tree inflated from R.layout.activity_device_setting and holds a typed, final
 * reference to each child view that the screen code reads. Either inflate overload builds the tree
 * with a LayoutInflater and hands its root to bind. bind looks up every required id under that
 * root and builds the binding only when all of them are found. If any id is missing, bind throws
 * with the resource name of the first one missing. The object keeps no state beyond the references
 * set once in the private constructor, so it can only be created through bind.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchFrameLayout;

/**
 * Each public field matches one view id in the layout; a field typed narrower than View also
 * requires the view with that id to be of that class. Otherwise the assignment inside bind fails
 * with a ClassCastException rather than the missing-view error.
 */
public final class ActivityDeviceSettingBinding implements ViewBinding {
  /**
   * The layout root, stored as a LinearLayout because bind casts the view it receives to that
   * type. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id is accepted. The same holds for the
   * other View-typed divider and point fields.
   */
  @NonNull
  public final View buyDivider;

  @NonNull
  public final LinearLayout clickAboutOf;

  @NonNull
  public final LinearLayout clickBuyOf;

  @NonNull
  public final LinearLayout clickDeviceContact;

  @NonNull
  public final LinearLayout clickDeviceSettingBug;

  @NonNull
  public final LinearLayout clickDeviceSettingFlip;

  @NonNull
  public final LinearLayout clickDeviceSettingInfo;

  @NonNull
  public final LinearLayout clickDeviceSettingLocation;

  @NonNull
  public final LinearLayout clickDeviceSettingSystem;

  @NonNull
  public final LinearLayout clickDoorLockSetting;

  @NonNull
  public final LinearLayout clickDoorLockUser;

  @NonNull
  public final LinearLayout clickFeedRecord;

  @NonNull
  public final LinearLayout clickFirmwareUpdate;

  @NonNull
  public final LinearLayout clickHelpAndAdvice;

  @NonNull
  public final LinearLayout clickNameOf;

  @NonNull
  public final LinearLayout clickOperationOf;

  @NonNull
  public final TextView cloudCoupons;

  @NonNull
  public final TextView cloudOpened;

  @NonNull
  public final LinearLayout configNetworkAgain;

  @NonNull
  public final TextView deleteDevice;

  @NonNull
  public final TextView deviceSettingFlip;

  @NonNull
  public final TextView deviceSettingLocation;

  @NonNull
  public final TextView deviceSettingLowPower;

  @NonNull
  public final TextView deviceSettingLowPowerTitle;

  @NonNull
  public final TextView deviceSettingName;

  @NonNull
  public final TextView deviceSettingSystem;

  @NonNull
  public final LinearLayout deviceShare;

  /**
   * SwitchFrameLayout is a class in this project's widget package. The view with this id must be
   * that class or a subclass, or bind fails at this assignment.
   */
  @NonNull
  public final SwitchFrameLayout disturbUse;

  @NonNull
  public final View dividerDeviceContact;

  @NonNull
  public final View dividerDoorLockSetting;

  @NonNull
  public final View dividerDoorLockUser;

  @NonNull
  public final View dividerFeedRecord;

  @NonNull
  public final View firmwarePoint;

  @NonNull
  public final LinearLayout flowServiceBuy;

  @NonNull
  public final View flowServiceDivider;

  @NonNull
  public final LinearLayout lowPower;

  @NonNull
  public final TextView nonUseOpen;

  @NonNull
  public final LinearLayout nowEnable;

  @NonNull
  public final RelativeLayout opBuyAboutTopV;

  @NonNull
  public final View operationDivider;

  @NonNull
  public final SwitchFrameLayout privateMode;

  /**
   * Holds the RecyclerView found under the rv_disturb id; bind only looks it up and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvDisturb;

  @NonNull
  public final LinearLayout secretMode;

  @NonNull
  public final SwitchFrameLayout sfTamperFunc;

  @NonNull
  public final LinearLayout tamperFunc;

  /**
   * Must be a CommonToolBar from this project's widget package. A view with the toolbar id of any
   * other class makes bind throw ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final LinearLayout videoCloud;

  @NonNull
  public final View videoCloudDivider;

  @NonNull
  public final ImageView withoutDisturbAddTime;

  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull View buyDivider,
      @NonNull LinearLayout clickAboutOf, @NonNull LinearLayout clickBuyOf,
      @NonNull LinearLayout clickDeviceContact, @NonNull LinearLayout clickDeviceSettingBug,
      @NonNull LinearLayout clickDeviceSettingFlip, @NonNull LinearLayout clickDeviceSettingInfo,
      @NonNull LinearLayout clickDeviceSettingLocation,
      @NonNull LinearLayout clickDeviceSettingSystem,
      @NonNull LinearLayout clickDoorLockSetting, @NonNull LinearLayout clickDoorLockUser,
      @NonNull LinearLayout clickFeedRecord, @NonNull LinearLayout clickFirmwareUpdate,
      @NonNull LinearLayout clickHelpAndAdvice, @NonNull LinearLayout clickNameOf,
      @NonNull LinearLayout clickOperationOf, @NonNull TextView cloudCoupons,
      @NonNull TextView cloudOpened, @NonNull LinearLayout configNetworkAgain,
      @NonNull TextView deleteDevice, @NonNull TextView deviceSettingFlip,
      @NonNull TextView deviceSettingLocation, @NonNull TextView deviceSettingLowPower,
      @NonNull TextView deviceSettingLowPowerTitle, @NonNull TextView deviceSettingName,
      @NonNull TextView deviceSettingSystem, @NonNull LinearLayout deviceShare,
      @NonNull SwitchFrameLayout disturbUse, @NonNull View dividerDeviceContact,
      @NonNull View dividerDoorLockSetting, @NonNull View dividerDoorLockUser,
      @NonNull View dividerFeedRecord, @NonNull View firmwarePoint,
      @NonNull LinearLayout flowServiceBuy, @NonNull View flowServiceDivider,
      @NonNull LinearLayout lowPower, @NonNull TextView nonUseOpen,
      @NonNull LinearLayout nowEnable, @NonNull RelativeLayout opBuyAboutTopV,
      @NonNull View operationDivider, @NonNull SwitchFrameLayout privateMode,
      @NonNull RecyclerView rvDisturb, @NonNull LinearLayout secretMode,
      @NonNull SwitchFrameLayout sfTamperFunc, @NonNull LinearLayout tamperFunc,
      @NonNull CommonToolBar toolbar, @NonNull LinearLayout videoCloud,
      @NonNull View videoCloudDivider, @NonNull ImageView withoutDisturbAddTime) {
    // rootView here is the very object passed to bind, so getRoot returns the same view that the
    // caller inflated or supplied.
    this.rootView = rootView;
    this.buyDivider = buyDivider;
    this.clickAboutOf = clickAboutOf;
    this.clickBuyOf = clickBuyOf;
    this.clickDeviceContact = clickDeviceContact;
    this.clickDeviceSettingBug = clickDeviceSettingBug;
    this.clickDeviceSettingFlip = clickDeviceSettingFlip;
    this.clickDeviceSettingInfo = clickDeviceSettingInfo;
    this.clickDeviceSettingLocation = clickDeviceSettingLocation;
    this.clickDeviceSettingSystem = clickDeviceSettingSystem;
    this.clickDoorLockSetting = clickDoorLockSetting;
    this.clickDoorLockUser = clickDoorLockUser;
    this.clickFeedRecord = clickFeedRecord;
    this.clickFirmwareUpdate = clickFirmwareUpdate;
    this.clickHelpAndAdvice = clickHelpAndAdvice;
    this.clickNameOf = clickNameOf;
    this.clickOperationOf = clickOperationOf;
    this.cloudCoupons = cloudCoupons;
    this.cloudOpened = cloudOpened;
    this.configNetworkAgain = configNetworkAgain;
    this.deleteDevice = deleteDevice;
    this.deviceSettingFlip = deviceSettingFlip;
    this.deviceSettingLocation = deviceSettingLocation;
    this.deviceSettingLowPower = deviceSettingLowPower;
    this.deviceSettingLowPowerTitle = deviceSettingLowPowerTitle;
    this.deviceSettingName = deviceSettingName;
    this.deviceSettingSystem = deviceSettingSystem;
    this.deviceShare = deviceShare;
    this.disturbUse = disturbUse;
    this.dividerDeviceContact = dividerDeviceContact;
    this.dividerDoorLockSetting = dividerDoorLockSetting;
    this.dividerDoorLockUser = dividerDoorLockUser;
    this.dividerFeedRecord = dividerFeedRecord;
    this.firmwarePoint = firmwarePoint;
    this.flowServiceBuy = flowServiceBuy;
    this.flowServiceDivider = flowServiceDivider;
    this.lowPower = lowPower;
    this.nonUseOpen = nonUseOpen;
    this.nowEnable = nowEnable;
    this.opBuyAboutTopV = opBuyAboutTopV;
    this.operationDivider = operationDivider;
    this.privateMode = privateMode;
    this.rvDisturb = rvDisturb;
    this.secretMode = secretMode;
    this.sfTamperFunc = sfTamperFunc;
    this.tamperFunc = tamperFunc;
    this.toolbar = toolbar;
    this.videoCloud = videoCloud;
    this.videoCloudDivider = videoCloudDivider;
    this.withoutDisturbAddTime = withoutDisturbAddTime;
  }

  /**
   * Implements the ViewBinding contract by returning the stored root, with the return type
   * narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent. Per LayoutInflater
   * behavior, layout_ attributes on the layout root are then not turned into LayoutParams.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build LayoutParams for the root from its layout_
   * attributes even when the view is not attached. When attachToParent is true, parent must not be
   * null, because addView is then called on it.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below. With true, LayoutInflater returns the
    // parent instead of the layout root, and bind would then search from the wrong view and cast
    // the parent.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing view, the inflated
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the id checks and the root cast in bind apply whichever
    // way the tree was built.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    // The labeled block is left early by break as soon as one lookup returns null. Falling out of
    // it leads only to the exception below; the single return sits at the end of the block. The id
    // variable is assigned before each lookup so it still names the failing id after the break.
    missingId: {
      id = R.id.buy_divider;
      // findChildViewById searches the views under rootView for this id. The result is only
      // checked for null; the order of these checks decides which id is reported. For example, if
      // both rv_disturb and toolbar are missing, rv_disturb is looked up first, so the message
      // names it and toolbar is never checked.
      View buyDivider = ViewBindings.findChildViewById(rootView, id);
      if (buyDivider == null) {
        break missingId;
      }

      id = R.id.click_about_of;
      // The generic lookup result is assigned to LinearLayout, so a view with this id of another
      // class throws ClassCastException right here. Every later line with a type narrower than
      // View follows the same rule.
      LinearLayout clickAboutOf = ViewBindings.findChildViewById(rootView, id);
      if (clickAboutOf == null) {
        break missingId;
      }

      id = R.id.click_buy_of;
      LinearLayout clickBuyOf = ViewBindings.findChildViewById(rootView, id);
      if (clickBuyOf == null) {
        break missingId;
      }

      id = R.id.click_device_contact;
      LinearLayout clickDeviceContact = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceContact == null) {
        break missingId;
      }

      id = R.id.click_device_setting_bug;
      LinearLayout clickDeviceSettingBug = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceSettingBug == null) {
        break missingId;
      }

      id = R.id.click_device_setting_flip;
      LinearLayout clickDeviceSettingFlip = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceSettingFlip == null) {
        break missingId;
      }

      id = R.id.click_device_setting_info;
      LinearLayout clickDeviceSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceSettingInfo == null) {
        break missingId;
      }

      id = R.id.click_device_setting_location;
      LinearLayout clickDeviceSettingLocation = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceSettingLocation == null) {
        break missingId;
      }

      id = R.id.click_device_setting_system;
      LinearLayout clickDeviceSettingSystem = ViewBindings.findChildViewById(rootView, id);
      if (clickDeviceSettingSystem == null) {
        break missingId;
      }

      id = R.id.click_door_lock_setting;
      LinearLayout clickDoorLockSetting = ViewBindings.findChildViewById(rootView, id);
      if (clickDoorLockSetting == null) {
        break missingId;
      }

      id = R.id.click_door_lock_user;
      LinearLayout clickDoorLockUser = ViewBindings.findChildViewById(rootView, id);
      if (clickDoorLockUser == null) {
        break missingId;
      }

      id = R.id.click_feed_record;
      LinearLayout clickFeedRecord = ViewBindings.findChildViewById(rootView, id);
      if (clickFeedRecord == null) {
        break missingId;
      }

      id = R.id.click_firmware_update;
      LinearLayout clickFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clickFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.click_help_and_advice;
      LinearLayout clickHelpAndAdvice = ViewBindings.findChildViewById(rootView, id);
      if (clickHelpAndAdvice == null) {
        break missingId;
      }

      id = R.id.click_name_of;
      LinearLayout clickNameOf = ViewBindings.findChildViewById(rootView, id);
      if (clickNameOf == null) {
        break missingId;
      }

      id = R.id.click_operation_of;
      LinearLayout clickOperationOf = ViewBindings.findChildViewById(rootView, id);
      if (clickOperationOf == null) {
        break missingId;
      }

      id = R.id.cloud_coupons;
      // The first TextView-typed lookup. Subclasses of TextView, such as Button, are also accepted
      // by the implicit cast.
      TextView cloudCoupons = ViewBindings.findChildViewById(rootView, id);
      if (cloudCoupons == null) {
        break missingId;
      }

      id = R.id.cloud_opened;
      TextView cloudOpened = ViewBindings.findChildViewById(rootView, id);
      if (cloudOpened == null) {
        break missingId;
      }

      id = R.id.config_network_again;
      LinearLayout configNetworkAgain = ViewBindings.findChildViewById(rootView, id);
      if (configNetworkAgain == null) {
        break missingId;
      }

      id = R.id.delete_device;
      TextView deleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (deleteDevice == null) {
        break missingId;
      }

      id = R.id.device_setting_flip;
      TextView deviceSettingFlip = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingFlip == null) {
        break missingId;
      }

      id = R.id.device_setting_location;
      TextView deviceSettingLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingLocation == null) {
        break missingId;
      }

      id = R.id.device_setting_low_power;
      TextView deviceSettingLowPower = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingLowPower == null) {
        break missingId;
      }

      id = R.id.device_setting_low_power_title;
      TextView deviceSettingLowPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingLowPowerTitle == null) {
        break missingId;
      }

      id = R.id.device_setting_name;
      TextView deviceSettingName = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingName == null) {
        break missingId;
      }

      id = R.id.device_setting_system;
      TextView deviceSettingSystem = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingSystem == null) {
        break missingId;
      }

      id = R.id.device_share;
      LinearLayout deviceShare = ViewBindings.findChildViewById(rootView, id);
      if (deviceShare == null) {
        break missingId;
      }

      id = R.id.disturb_use;
      // The first SwitchFrameLayout lookup; privateMode and sfTamperFunc further down use the same
      // class and fail the same way on a class mismatch.
      SwitchFrameLayout disturbUse = ViewBindings.findChildViewById(rootView, id);
      if (disturbUse == null) {
        break missingId;
      }

      id = R.id.divider_device_contact;
      View dividerDeviceContact = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeviceContact == null) {
        break missingId;
      }

      id = R.id.divider_door_lock_setting;
      View dividerDoorLockSetting = ViewBindings.findChildViewById(rootView, id);
      if (dividerDoorLockSetting == null) {
        break missingId;
      }

      id = R.id.divider_door_lock_user;
      View dividerDoorLockUser = ViewBindings.findChildViewById(rootView, id);
      if (dividerDoorLockUser == null) {
        break missingId;
      }

      id = R.id.divider_feed_record;
      View dividerFeedRecord = ViewBindings.findChildViewById(rootView, id);
      if (dividerFeedRecord == null) {
        break missingId;
      }

      id = R.id.firmware_point;
      View firmwarePoint = ViewBindings.findChildViewById(rootView, id);
      if (firmwarePoint == null) {
        break missingId;
      }

      id = R.id.flow_service_buy;
      LinearLayout flowServiceBuy = ViewBindings.findChildViewById(rootView, id);
      if (flowServiceBuy == null) {
        break missingId;
      }

      id = R.id.flow_service_divider;
      View flowServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (flowServiceDivider == null) {
        break missingId;
      }

      id = R.id.low_power;
      LinearLayout lowPower = ViewBindings.findChildViewById(rootView, id);
      if (lowPower == null) {
        break missingId;
      }

      id = R.id.non_use_open;
      TextView nonUseOpen = ViewBindings.findChildViewById(rootView, id);
      if (nonUseOpen == null) {
        break missingId;
      }

      id = R.id.now_enable;
      LinearLayout nowEnable = ViewBindings.findChildViewById(rootView, id);
      if (nowEnable == null) {
        break missingId;
      }

      id = R.id.op_buy_about_top_v;
      // The only RelativeLayout-typed field. A different layout class under op_buy_about_top_v
      // fails the cast, even though it is a ViewGroup like the LinearLayout rows.
      RelativeLayout opBuyAboutTopV = ViewBindings.findChildViewById(rootView, id);
      if (opBuyAboutTopV == null) {
        break missingId;
      }

      id = R.id.operation_divider;
      View operationDivider = ViewBindings.findChildViewById(rootView, id);
      if (operationDivider == null) {
        break missingId;
      }

      id = R.id.private_mode;
      SwitchFrameLayout privateMode = ViewBindings.findChildViewById(rootView, id);
      if (privateMode == null) {
        break missingId;
      }

      id = R.id.rv_disturb;
      RecyclerView rvDisturb = ViewBindings.findChildViewById(rootView, id);
      if (rvDisturb == null) {
        break missingId;
      }

      id = R.id.secret_mode;
      LinearLayout secretMode = ViewBindings.findChildViewById(rootView, id);
      if (secretMode == null) {
        break missingId;
      }

      id = R.id.sf_tamper_func;
      SwitchFrameLayout sfTamperFunc = ViewBindings.findChildViewById(rootView, id);
      if (sfTamperFunc == null) {
        break missingId;
      }

      id = R.id.tamper_func;
      LinearLayout tamperFunc = ViewBindings.findChildViewById(rootView, id);
      if (tamperFunc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id is looked up like the others. A missing toolbar is only reported if every
      // id checked before it was found.
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_cloud;
      LinearLayout videoCloud = ViewBindings.findChildViewById(rootView, id);
      if (videoCloud == null) {
        break missingId;
      }

      id = R.id.video_cloud_divider;
      View videoCloudDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoCloudDivider == null) {
        break missingId;
      }

      id = R.id.without_disturb_add_time;
      // This is the last lookup. Once it passes, nothing else in the block can break out, so the
      // only remaining failure is the cast of the root in the return.
      ImageView withoutDisturbAddTime = ViewBindings.findChildViewById(rootView, id);
      if (withoutDisturbAddTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded. If the
      // layout root were another class, this line would throw ClassCastException instead of
      // reporting a missing id.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, buyDivider, clickAboutOf,
          clickBuyOf, clickDeviceContact, clickDeviceSettingBug, clickDeviceSettingFlip,
          clickDeviceSettingInfo, clickDeviceSettingLocation, clickDeviceSettingSystem,
          clickDoorLockSetting, clickDoorLockUser, clickFeedRecord, clickFirmwareUpdate,
          clickHelpAndAdvice, clickNameOf, clickOperationOf, cloudCoupons, cloudOpened,
          configNetworkAgain, deleteDevice, deviceSettingFlip, deviceSettingLocation,
          deviceSettingLowPower, deviceSettingLowPowerTitle, deviceSettingName, deviceSettingSystem,
          deviceShare, disturbUse, dividerDeviceContact, dividerDoorLockSetting, dividerDoorLockUser,
          dividerFeedRecord, firmwarePoint, flowServiceBuy, flowServiceDivider, lowPower, nonUseOpen,
          nowEnable, opBuyAboutTopV, operationDivider, privateMode, rvDisturb, secretMode,
          sfTamperFunc, tamperFunc, toolbar, videoCloud, videoCloudDivider, withoutDisturbAddTime);
    }
    // Reached only through a break, so id holds the first missing id in lookup order.
    // getResourceName turns the int into a full name such as "com.xc.august.smart:id/toolbar". It
    // throws Resources.NotFoundException if the id is unknown to the resources of rootView's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, so the message
    // shows which id was missing rather than only a null. No partial binding is ever returned to
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
