/*
 * Binds the item_index_statistical layout, a CardView holding four TextViews, to typed final
 * fields. inflate runs LayoutInflater, attaches to the parent only on request, and passes the root
 * to bind, which finds each TextView by ID before calling the private constructor.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemIndexStatisticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deviceDetectCount;

  @NonNull
  public final TextView deviceOnlineCount;

  @NonNull
  public final TextView deviceOnlineRate;

  @NonNull
  public final TextView deviceTotal;

  /**
   * Private and called only by bind. All four text arguments are TextView, so a change to the
   * order here or in bind would compile yet bind the wrong counts to the wrong fields.
   */
  private ItemIndexStatisticalBinding(@NonNull CardView rootView,
      @NonNull TextView deviceDetectCount, @NonNull TextView deviceOnlineCount,
      @NonNull TextView deviceOnlineRate, @NonNull TextView deviceTotal) {
    this.rootView = rootView;
    this.deviceDetectCount = deviceDetectCount;
    this.deviceOnlineCount = deviceOnlineCount;
    this.deviceOnlineRate = deviceOnlineRate;
    this.deviceTotal = deviceTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexStatisticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexStatisticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_index_statistical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the layout's root: a missing TextView raises a NullPointerException naming it, and a
   * root that is not a CardView fails at the final cast.
   */
  @NonNull
  public static ItemIndexStatisticalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, so if device_detect_count and device_total are both
      // missing, only device_detect_count is reported.
      id = R.id.device_detect_count;
      TextView deviceDetectCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetectCount == null) {
        break missingId;
      }

      id = R.id.device_online_count;
      TextView deviceOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnlineCount == null) {
        break missingId;
      }

      id = R.id.device_online_rate;
      TextView deviceOnlineRate = ViewBindings.findChildViewById(rootView, id);
      if (deviceOnlineRate == null) {
        break missingId;
      }

      id = R.id.device_total;
      TextView deviceTotal = ViewBindings.findChildViewById(rootView, id);
      if (deviceTotal == null) {
        break missingId;
      }

      return new ItemIndexStatisticalBinding((CardView) rootView, deviceDetectCount,
          deviceOnlineCount, deviceOnlineRate, deviceTotal);
    }
    // Reached only through a break, with id still holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
