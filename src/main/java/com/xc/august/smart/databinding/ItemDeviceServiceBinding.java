/*
 * Gives typed access to the views of the item_device_service layout: a ConstraintLayout root
 * holding one image and four text views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every required child by ID and only then constructs the instance, so a
 * caller never gets a binding with a missing view. bind can also be called on a tree inflated
 * elsewhere, as long as that tree has the same IDs and root type.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemDeviceServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceServiceDay;

  @NonNull
  public final TextView deviceServiceExpired;

  @NonNull
  public final ImageView deviceServiceImage;

  @NonNull
  public final TextView deviceServiceName;

  @NonNull
  public final TextView deviceServiceTime;

  /**
   * Private, so an instance can only come from bind, after each view has passed its null check.
   */
  private ItemDeviceServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceServiceDay, @NonNull TextView deviceServiceExpired,
      @NonNull ImageView deviceServiceImage, @NonNull TextView deviceServiceName,
      @NonNull TextView deviceServiceTime) {
    this.rootView = rootView;
    this.deviceServiceDay = deviceServiceDay;
    this.deviceServiceExpired = deviceServiceExpired;
    this.deviceServiceImage = deviceServiceImage;
    this.deviceServiceName = deviceServiceName;
    this.deviceServiceTime = deviceServiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // Attaching is done by the addView call below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_device_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves id holding exactly the view that was not
      // found. For example, if the image is absent, the first two checks pass, the third breaks,
      // and the error names device_service_image.
      id = R.id.device_service_day;
      TextView deviceServiceDay = ViewBindings.findChildViewById(rootView, id);
      if (deviceServiceDay == null) {
        break missingId;
      }

      id = R.id.device_service_expired;
      TextView deviceServiceExpired = ViewBindings.findChildViewById(rootView, id);
      if (deviceServiceExpired == null) {
        break missingId;
      }

      id = R.id.device_service_image;
      ImageView deviceServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceServiceImage == null) {
        break missingId;
      }

      id = R.id.device_service_name;
      TextView deviceServiceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceServiceName == null) {
        break missingId;
      }

      id = R.id.device_service_time;
      TextView deviceServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceServiceTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new ItemDeviceServiceBinding((ConstraintLayout) rootView, deviceServiceDay,
          deviceServiceExpired, deviceServiceImage, deviceServiceName, deviceServiceTime);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
