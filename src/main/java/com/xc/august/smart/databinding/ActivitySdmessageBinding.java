/*
 * Binds the activity_sdmessage layout: a LinearLayout root, fifteen required child views and a
 * nested ViewCloudAdBinding for sd_cloud_buy. Instances come only from bind, called directly or
 * through inflate. bind checks sixteen ids in a fixed order, stops at the first one absent and
 * throws NullPointerException with its resource name. The constructor stores the references
 * unchanged, so every public field points into the one tree handed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwipeRecyclerView;

public final class ActivitySdmessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying bottom_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView delete;

  @NonNull
  public final SwipeRecyclerView deviceMsgRv;

  @NonNull
  public final TextView filter;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlRight2;

  /**
   * A binding object, not a View. It is built by ViewCloudAdBinding.bind from the view found under
   * sd_cloud_buy, and the block's members are reached through it.
   */
  @NonNull
  public final ViewCloudAdBinding sdCloudBuy;

  @NonNull
  public final TextView tvRight;

  /**
   * The parameter order must match the argument list at the return in bind. Several parameters
   * share a type: four TextViews, three ImageViews, three RelativeLayouts and three LinearLayouts.
   * Swapping two of the same type still compiles and silently crosses the fields.
   */
  private ActivitySdmessageBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView date, @NonNull LinearLayout dateContainer, @NonNull TextView delete,
      @NonNull SwipeRecyclerView deviceMsgRv, @NonNull TextView filter,
      @NonNull LinearLayout filterContainer, @NonNull ImageView ivBack, @NonNull ImageView ivRight,
      @NonNull ImageView ivRight2, @NonNull LinearLayout right, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlRight2,
      @NonNull ViewCloudAdBinding sdCloudBuy, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.date = date;
    this.dateContainer = dateContainer;
    this.delete = delete;
    this.deviceMsgRv = deviceMsgRv;
    this.filter = filter;
    this.filterContainer = filterContainer;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.right = right;
    this.rlBack = rlBack;
    this.rlRight = rlRight;
    this.rlRight2 = rlRight2;
    this.sdCloudBuy = sdCloudBuy;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdmessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout_* attributes go unapplied; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false builds parent-typed layout params without attaching; addView then
    // attaches only when asked. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sdmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdmessageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each break lands on the throw after this block; the return inside is the only normal exit.
    // Ids are tried in the listed order, so if iv_right and tv_right are both absent, the message
    // names iv_right.
    missingId: {
      id = R.id.bottom_line;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, so such a root is reported as bottom_line missing.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.date;
      // Assigning to a TextView local casts the result, so a date view of another class throws
      // ClassCastException rather than the missing-view error.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.device_msg_rv;
      SwipeRecyclerView deviceMsgRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgRv == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_right_2;
      RelativeLayout rlRight2 = ViewBindings.findChildViewById(rootView, id);
      if (rlRight2 == null) {
        break missingId;
      }

      id = R.id.sd_cloud_buy;
      // Fetched as a plain View, so no class cast applies before it is handed to the nested bind.
      View sdCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (sdCloudBuy == null) {
        break missingId;
      }
      // This runs before tv_right is checked, so anything ViewCloudAdBinding.bind does on failure
      // happens before that last lookup.
      ViewCloudAdBinding binding_sdCloudBuy = ViewCloudAdBinding.bind(sdCloudBuy);

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all sixteen ids resolve; a root of another class
      // throws ClassCastException here.
      return new ActivitySdmessageBinding((LinearLayout) rootView, bottomLine, date, dateContainer,
          delete, deviceMsgRv, filter, filterContainer, ivBack, ivRight, ivRight2, right, rlBack,
          rlRight, rlRight2, binding_sdCloudBuy, tvRight);
    }
    // getResourceName yields the package:type/name string. Callers that handle a broken layout
    // must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
