/*
 * Gives typed access to the 15 child views of the activity_door_lock layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind looks each view up
 * below the root in a fixed order and stops at the first absent id with a NullPointerException
 * naming it. On success every field is non-null and never reassigned, so callers can use the
 * fields directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityDoorLockBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; no bound field refers to the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView doorLockBattery;

  @NonNull
  public final TextView doorLockBatteryTip;

  @NonNull
  public final ImageView doorLockBottomMsgImg;

  @NonNull
  public final TextView doorLockBottomMsgText;

  /**
   * The three dividers are typed as plain View, so bind accepts any view class under these ids and
   * fails on them only when the id is absent.
   */
  @NonNull
  public final View doorLockDividerBottom;

  @NonNull
  public final View doorLockDividerCenter;

  @NonNull
  public final View doorLockDividerTop;

  @NonNull
  public final ImageView doorLockWifi;

  @NonNull
  public final LinearLayout doorLook;

  @NonNull
  public final LinearLayout doorOpen;

  @NonNull
  public final LinearLayout doorOpenRecord;

  @NonNull
  public final LinearLayout doorUsers;

  /**
   * Typed as ConstraintLayout, so a view with this id of any other class makes bind throw a
   * ClassCastException instead of a NullPointerException.
   */
  @NonNull
  public final ConstraintLayout doorWarnMsg;

  @NonNull
  public final TextView doorWarnMsgNum;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Called only from bind with every lookup already non-null; it stores the references without
   * checking them.
   */
  private ActivityDoorLockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView doorLockBattery, @NonNull TextView doorLockBatteryTip,
      @NonNull ImageView doorLockBottomMsgImg, @NonNull TextView doorLockBottomMsgText,
      @NonNull View doorLockDividerBottom, @NonNull View doorLockDividerCenter,
      @NonNull View doorLockDividerTop, @NonNull ImageView doorLockWifi, @NonNull LinearLayout doorLook,
      @NonNull LinearLayout doorOpen, @NonNull LinearLayout doorOpenRecord,
      @NonNull LinearLayout doorUsers, @NonNull ConstraintLayout doorWarnMsg,
      @NonNull TextView doorWarnMsgNum, @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.doorLockBattery = doorLockBattery;
    this.doorLockBatteryTip = doorLockBatteryTip;
    this.doorLockBottomMsgImg = doorLockBottomMsgImg;
    this.doorLockBottomMsgText = doorLockBottomMsgText;
    this.doorLockDividerBottom = doorLockDividerBottom;
    this.doorLockDividerCenter = doorLockDividerCenter;
    this.doorLockDividerTop = doorLockDividerTop;
    this.doorLockWifi = doorLockWifi;
    this.doorLook = doorLook;
    this.doorOpen = doorOpen;
    this.doorOpenRecord = doorOpenRecord;
    this.doorUsers = doorUsers;
    this.doorWarnMsg = doorWarnMsg;
    this.doorWarnMsgNum = doorWarnMsgNum;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
   * NullPointerException after the layout is already inflated.
   */
  @NonNull
  public static ActivityDoorLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs,
    // while parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_door_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorLockBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in id.
    int id;
    // The 15 lookups run in the order below, so with both door_lock_wifi and toolbar absent the
    // block is left at door_lock_wifi and only that id is reported.
    missingId: {
      id = R.id.door_lock_battery;
      ImageView doorLockBattery = ViewBindings.findChildViewById(rootView, id);
      if (doorLockBattery == null) {
        break missingId;
      }

      id = R.id.door_lock_battery_tip;
      TextView doorLockBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (doorLockBatteryTip == null) {
        break missingId;
      }

      id = R.id.door_lock_bottom_msg_img;
      ImageView doorLockBottomMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (doorLockBottomMsgImg == null) {
        break missingId;
      }

      id = R.id.door_lock_bottom_msg_text;
      TextView doorLockBottomMsgText = ViewBindings.findChildViewById(rootView, id);
      if (doorLockBottomMsgText == null) {
        break missingId;
      }

      id = R.id.door_lock_divider_bottom;
      View doorLockDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (doorLockDividerBottom == null) {
        break missingId;
      }

      id = R.id.door_lock_divider_center;
      View doorLockDividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (doorLockDividerCenter == null) {
        break missingId;
      }

      id = R.id.door_lock_divider_top;
      View doorLockDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (doorLockDividerTop == null) {
        break missingId;
      }

      id = R.id.door_lock_wifi;
      ImageView doorLockWifi = ViewBindings.findChildViewById(rootView, id);
      if (doorLockWifi == null) {
        break missingId;
      }

      id = R.id.door_look;
      LinearLayout doorLook = ViewBindings.findChildViewById(rootView, id);
      if (doorLook == null) {
        break missingId;
      }

      id = R.id.door_open;
      LinearLayout doorOpen = ViewBindings.findChildViewById(rootView, id);
      if (doorOpen == null) {
        break missingId;
      }

      id = R.id.door_open_record;
      LinearLayout doorOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (doorOpenRecord == null) {
        break missingId;
      }

      id = R.id.door_users;
      LinearLayout doorUsers = ViewBindings.findChildViewById(rootView, id);
      if (doorUsers == null) {
        break missingId;
      }

      id = R.id.door_warn_msg;
      ConstraintLayout doorWarnMsg = ViewBindings.findChildViewById(rootView, id);
      if (doorWarnMsg == null) {
        break missingId;
      }

      id = R.id.door_warn_msg_num;
      TextView doorWarnMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (doorWarnMsgNum == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 15 ids were found.
      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a root that is not a LinearLayout throws
      // a ClassCastException only once every child was found.
      return new ActivityDoorLockBinding((LinearLayout) rootView, doorLockBattery,
          doorLockBatteryTip, doorLockBottomMsgImg, doorLockBottomMsgText, doorLockDividerBottom,
          doorLockDividerCenter, doorLockDividerTop, doorLockWifi, doorLook, doorOpen,
          doorOpenRecord, doorUsers, doorWarnMsg, doorWarnMsgNum, toolbar);
    }
    // getResourceName gives the id's full package:type/entry name and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
