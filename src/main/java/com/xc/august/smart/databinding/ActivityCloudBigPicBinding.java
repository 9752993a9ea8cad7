/*
 * Gives typed access to the views of the cloud big-picture layout. Both inflate methods create the
 * view tree and then hand it to bind. bind can also be called directly on an existing root. It
 * looks up six child views by id in a fixed order and stops at the first one that is absent.
 * Otherwise it passes the root and all six views to the private constructor, so a built instance
 * never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityCloudBigPicBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudServiceContent;

  @NonNull
  public final LinearLayout cloudServiceTip;

  @NonNull
  public final ImageView cloudTipClose;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final ViewPager2 vpPhotoCloud;

  /**
   * The constructor is private, so every instance comes from bind, which has already null-checked
   * each argument.
   */
  private ActivityCloudBigPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cloudServiceContent, @NonNull LinearLayout cloudServiceTip,
      @NonNull ImageView cloudTipClose, @NonNull WormDotsIndicator dotsIndicator,
      @NonNull CommonToolBar toolbar, @NonNull ViewPager2 vpPhotoCloud) {
    this.rootView = rootView;
    this.cloudServiceContent = cloudServiceContent;
    this.cloudServiceTip = cloudServiceTip;
    this.cloudTipClose = cloudTipClose;
    this.dotsIndicator = dotsIndicator;
    this.toolbar = toolbar;
    this.vpPhotoCloud = vpPhotoCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container, so
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach set to false, and the view is added by hand below. A given
    // parent only supplies layout params. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cloud_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBigPicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id names the first view not
    // found. Views after it are never checked.
    missingId: {
      id = R.id.cloud_service_content;
      TextView cloudServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceContent == null) {
        break missingId;
      }

      id = R.id.cloud_service_tip;
      LinearLayout cloudServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceTip == null) {
        break missingId;
      }

      id = R.id.cloud_tip_close;
      ImageView cloudTipClose = ViewBindings.findChildViewById(rootView, id);
      if (cloudTipClose == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_photo_cloud;
      ViewPager2 vpPhotoCloud = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotoCloud == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCloudBigPicBinding((ConstraintLayout) rootView, cloudServiceContent,
          cloudServiceTip, cloudTipClose, dotsIndicator, toolbar, vpPhotoCloud);
    }
    // Turns the numeric id into its resource name, e.g. package:id/toolbar when the toolbar is the
    // first absent view, so the exception names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
