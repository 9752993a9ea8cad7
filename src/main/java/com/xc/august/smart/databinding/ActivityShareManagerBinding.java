/*
 * Binds the share-manager layout to final fields, so callers reach its views without repeated
 * lookups: the root LinearLayout plus a FrameLayout, two TextViews and a ViewPager2. Both inflate
 * overloads build the view tree and pass it to bind. bind is the only caller of the private
 * constructor, and it can also wrap a tree inflated elsewhere. A returned instance has every field
 * set to a view found in that tree.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.xc.august.smart.R;

public final class ActivityShareManagerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type narrows the interface's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView tvShareAgree;

  @NonNull
  public final TextView tvShareDevice;

  @NonNull
  public final ViewPager2 vpShare;

  private ActivityShareManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout back, @NonNull TextView tvShareAgree, @NonNull TextView tvShareDevice,
      @NonNull ViewPager2 vpShare) {
    this.rootView = rootView;
    this.back = back;
    this.tvShareAgree = tvShareAgree;
    this.tvShareDevice = tvShareDevice;
    this.vpShare = vpShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind gets the layout's own root rather than
    // the parent. Attaching, if asked, happens by hand below. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_share_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareManagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so the first absent view is reported. For example, if back is
    // found but tv_share_agree is not, id still holds R.id.tv_share_agree when control leaves the
    // block.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_share_agree;
      TextView tvShareAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAgree == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      TextView tvShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDevice == null) {
        break missingId;
      }

      id = R.id.vp_share;
      ViewPager2 vpShare = ViewBindings.findChildViewById(rootView, id);
      if (vpShare == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new ActivityShareManagerBinding((LinearLayout) rootView, back, tvShareAgree,
          tvShareDevice, vpShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
