/*
 * Gives typed access to the item_device_type layout: a LinearLayout root with one image and two
 * text views. Both inflate overloads pass the new tree to bind. bind resolves the three children
 * in order and fails on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class ItemDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceTypeImg;

  @NonNull
  public final TextView deviceTypeName;

  @NonNull
  public final TextView deviceTypeWifi;

  private ItemDeviceTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceTypeImg,
      @NonNull TextView deviceTypeName, @NonNull TextView deviceTypeWifi) {
    this.rootView = rootView;
    this.deviceTypeImg = deviceTypeImg;
    this.deviceTypeName = deviceTypeName;
    this.deviceTypeWifi = deviceTypeWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. The root is attached to the parent solely
    // through the addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in the order img, name, wifi. If two of them are missing, only the first,
      // by this order, is reported.
      id = R.id.device_type_img;
      ImageView deviceTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeImg == null) {
        break missingId;
      }

      id = R.id.device_type_name;
      TextView deviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeName == null) {
        break missingId;
      }

      id = R.id.device_type_wifi;
      TextView deviceTypeWifi = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeWifi == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all three
      // lookups have succeeded.
      return new ItemDeviceTypeBinding((LinearLayout) rootView, deviceTypeImg, deviceTypeName,
          deviceTypeWifi);
    }
    // Reached only through a break, so id is the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
