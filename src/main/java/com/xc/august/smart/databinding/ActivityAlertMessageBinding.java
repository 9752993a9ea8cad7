/*
 * Gives typed access to the views of the activity_alert_message layout. Both inflate overloads end
 * in bind, which finds each required child by id in a fixed order and builds the instance only
 * when every lookup succeeds. A missing child stops construction with a NullPointerException
 * naming that id, so a returned binding never holds a null field. The root must be a LinearLayout
 * because bind casts it.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityAlertMessageBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of ViewCloudAdBinding.bind on the found child instead of the raw view, so
   * that child's own views are reached through this field.
   */
  @NonNull
  public final ViewCloudAdBinding alertCloudBuy;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView delete;

  @NonNull
  public final RecyclerView deviceMsgRv;

  @NonNull
  public final TextView filter;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so instances come only from bind, after all nine lookups have found their views.
   */
  private ActivityAlertMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCloudAdBinding alertCloudBuy, @NonNull TextView date,
      @NonNull LinearLayout dateContainer, @NonNull TextView delete,
      @NonNull RecyclerView deviceMsgRv, @NonNull TextView filter,
      @NonNull LinearLayout filterContainer, @NonNull SwipeRefreshLayout swipe,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.alertCloudBuy = alertCloudBuy;
    this.date = date;
    this.dateContainer = dateContainer;
    this.delete = delete;
    this.deviceMsgRv = deviceMsgRv;
    this.filter = filter;
    this.filterContainer = filterContainer;
    this.swipe = swipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from parent without adding it; the add happens below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_alert_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertMessageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both date and swipe are missing the exception names only
    // date; a newly added view must assign id before its lookup or a failure would report the
    // previous id.
    missingId: {
      id = R.id.alert_cloud_buy;
      View alertCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (alertCloudBuy == null) {
        break missingId;
      }
      ViewCloudAdBinding binding_alertCloudBuy = ViewCloudAdBinding.bind(alertCloudBuy);

      id = R.id.date;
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
      RecyclerView deviceMsgRv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even after every
      // child was found.
      return new ActivityAlertMessageBinding((LinearLayout) rootView, binding_alertCloudBuy, date,
          dateContainer, delete, deviceMsgRv, filter, filterContainer, swipe, toolbar);
    }
    // Reached only through a break: a missing date view leaves id equal to R.id.date, and
    // getResourceName turns it into the full resource name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
