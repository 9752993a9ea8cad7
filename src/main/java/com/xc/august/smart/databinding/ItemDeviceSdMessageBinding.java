/*
 * Exposes the views of the item_device_sd_message layout: a LinearLayout root holding a checkbox,
 * an alert area with a guideline and a leading line, a message container with thumbnail, play and
 * type images, and three text views. bind searches for twelve children in a fixed order and builds
 * the binding only if each one is found; otherwise it throws a NullPointerException naming the
 * first missing id. deviceMsg is not searched: it is the root itself, so deviceMsg and getRoot
 * return the same LinearLayout. The inflate overloads build the tree from the layout resource and
 * finish through bind.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

/**
 * A view Binding object can be used to reference views defined in the corresponding XML layout
 * files.
 */
public final class ItemDeviceSdMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout alertContainerL;

  @NonNull
  public final Guideline alertGuidV;

  @NonNull
  public final LinearLayout alertLeadingL;

  @NonNull
  public final View alertLeadingLine;

  @NonNull
  public final CheckBox ckSd;

  @NonNull
  public final LinearLayout deviceMsg;

  @NonNull
  public final FrameLayout deviceMsgContainer;

  @NonNull
  public final ImageView deviceMsgPlay;

  @NonNull
  public final TextView deviceMsgText;

  @NonNull
  public final ImageView deviceMsgThumb;

  @NonNull
  public final TextView deviceMsgTime;

  @NonNull
  public final ImageView deviceMsgType;

  @NonNull
  public final TextView deviceTimeText;

  /**
   * The argument order in bind must match this parameter list. Several parameters share a type
   * (ImageView, TextView, LinearLayout), so a swap would still compile but wire the wrong views
   * into the fields.
   */
  private ItemDeviceSdMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alertContainerL, @NonNull Guideline alertGuidV,
      @NonNull LinearLayout alertLeadingL, @NonNull View alertLeadingLine, @NonNull CheckBox ckSd,
      @NonNull LinearLayout deviceMsg, @NonNull FrameLayout deviceMsgContainer,
      @NonNull ImageView deviceMsgPlay, @NonNull TextView deviceMsgText,
      @NonNull ImageView deviceMsgThumb, @NonNull TextView deviceMsgTime,
      @NonNull ImageView deviceMsgType, @NonNull TextView deviceTimeText) {
    this.rootView = rootView;
    this.alertContainerL = alertContainerL;
    this.alertGuidV = alertGuidV;
    this.alertLeadingL = alertLeadingL;
    this.alertLeadingLine = alertLeadingLine;
    this.ckSd = ckSd;
    this.deviceMsg = deviceMsg;
    this.deviceMsgContainer = deviceMsgContainer;
    this.deviceMsgPlay = deviceMsgPlay;
    this.deviceMsgText = deviceMsgText;
    this.deviceMsgThumb = deviceMsgThumb;
    this.deviceMsgTime = deviceMsgTime;
    this.deviceMsgType = deviceMsgType;
    this.deviceTimeText = deviceTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSdMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSdMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item root that bind casts. Parent, when given,
    // only supplies layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.item_device_sd_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSdMessageBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    // Every lookup overwrites id first, so a break leaves id pointing at the child that failed.
    // For example, with the alert views and ck_sd present but device_msg_play missing, id holds
    // R.id.device_msg_play and device_msg_text onward are never searched.
    missingId: {
      id = R.id.alert_container_l;
      ConstraintLayout alertContainerL = ViewBindings.findChildViewById(rootView, id);
      if (alertContainerL == null) {
        break missingId;
      }

      id = R.id.alert_guid_v;
      Guideline alertGuidV = ViewBindings.findChildViewById(rootView, id);
      if (alertGuidV == null) {
        break missingId;
      }

      id = R.id.alert_leading_l;
      LinearLayout alertLeadingL = ViewBindings.findChildViewById(rootView, id);
      if (alertLeadingL == null) {
        break missingId;
      }

      id = R.id.alert_leading_line;
      View alertLeadingLine = ViewBindings.findChildViewById(rootView, id);
      if (alertLeadingLine == null) {
        break missingId;
      }

      id = R.id.ck_sd;
      CheckBox ckSd = ViewBindings.findChildViewById(rootView, id);
      if (ckSd == null) {
        break missingId;
      }

      // deviceMsg takes the root directly, with no lookup or null check, so id is not changed
      // here. This step can fail only with a ClassCastException when the root is not a
      // LinearLayout.
      LinearLayout deviceMsg = (LinearLayout) rootView;

      id = R.id.device_msg_container;
      FrameLayout deviceMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgContainer == null) {
        break missingId;
      }

      id = R.id.device_msg_play;
      ImageView deviceMsgPlay = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgPlay == null) {
        break missingId;
      }

      id = R.id.device_msg_text;
      TextView deviceMsgText = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgText == null) {
        break missingId;
      }

      id = R.id.device_msg_thumb;
      ImageView deviceMsgThumb = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgThumb == null) {
        break missingId;
      }

      id = R.id.device_msg_time;
      TextView deviceMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgTime == null) {
        break missingId;
      }

      id = R.id.device_msg_type;
      ImageView deviceMsgType = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgType == null) {
        break missingId;
      }

      id = R.id.device_time_text;
      TextView deviceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeText == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and through deviceMsg, so both fields refer to one
      // object.
      return new ItemDeviceSdMessageBinding((LinearLayout) rootView, alertContainerL, alertGuidV,
          alertLeadingL, alertLeadingLine, ckSd, deviceMsg, deviceMsgContainer, deviceMsgPlay,
          deviceMsgText, deviceMsgThumb, deviceMsgTime, deviceMsgType, deviceTimeText);
    }
    // Reached only after a break; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
