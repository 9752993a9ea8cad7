/*
 * Binds the dialog_auto_scan_devices layout, a LinearLayout root with a close image view, a
 * devicesNum text view and an rvDevices RecyclerView. inflate builds the tree and hands it to
 * bind, which looks up the three children by ID. It throws a NullPointerException naming the first
 * one it does not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogAutoScanDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView devicesNum;

  /**
   * The RecyclerView is bound as found; bind sets no adapter, so the caller must supply one before
   * it shows items.
   */
  @NonNull
  public final RecyclerView rvDevices;

  private DialogAutoScanDevicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView devicesNum, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.close = close;
    this.devicesNum = devicesNum;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoScanDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoScanDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_auto_scan_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoScanDevicesBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to that child's ID.
    int id;
    // close is checked first, then devices_num, then rv_devices; if only rv_devices is missing,
    // two lookups succeed and the message names R.id.rv_devices.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.devices_num;
      TextView devicesNum = ViewBindings.findChildViewById(rootView, id);
      if (devicesNum == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      return new DialogAutoScanDevicesBinding((LinearLayout) rootView, close, devicesNum,
          rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
