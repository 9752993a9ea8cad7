/*
 * Wraps the views of the LAN device scan layout so callers reach each one through a typed,
 * non-null field instead of repeated lookups. Callers either use an inflate overload, which
 * inflates the layout and hands its root to bind, or call bind on a root they already hold. bind
 * resolves every child id in a fixed order and calls the private constructor only afterwards, so
 * an instance exists only when all ten child views were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.RadarDeviceView;

public final class ActivityLanScanDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lanManualAdd;

  @NonNull
  public final TextView lanManualAddText;

  @NonNull
  public final RadarDeviceView lanRadar;

  @NonNull
  public final LinearLayout lanScanAdd;

  @NonNull
  public final TextView lanScanAddText;

  @NonNull
  public final RecyclerView lanScanDevices;

  @NonNull
  public final TextView lanScanState;

  @NonNull
  public final TextView scanAgain;

  @NonNull
  public final TextView scanTip;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Private, so bind is the only way to build an instance; it stores the views without checking
   * them and relies on bind having rejected nulls.
   */
  private ActivityLanScanDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lanManualAdd, @NonNull TextView lanManualAddText,
      @NonNull RadarDeviceView lanRadar, @NonNull LinearLayout lanScanAdd,
      @NonNull TextView lanScanAddText, @NonNull RecyclerView lanScanDevices,
      @NonNull TextView lanScanState, @NonNull TextView scanAgain, @NonNull TextView scanTip,
      @NonNull CommonToolBar toolbar) {
    this.rootView = rootView;
    this.lanManualAdd = lanManualAdd;
    this.lanManualAddText = lanManualAddText;
    this.lanRadar = lanRadar;
    this.lanScanAdd = lanScanAdd;
    this.lanScanAddText = lanScanAddText;
    this.lanScanDevices = lanScanDevices;
    this.lanScanState = lanScanState;
    this.scanAgain = scanAgain;
    this.scanTip = scanTip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when those params matter.
   */
  @NonNull
  public static ActivityLanScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only to
    // build layout params and the attach is done by hand below; attachToParent true with a null
    // parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_lan_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanScanDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // naming the first absent view. Lookups run in field order: if both lan_radar and toolbar were
    // missing, only lan_radar is reported.
    missingId: {
      id = R.id.lan_manual_add;
      LinearLayout lanManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (lanManualAdd == null) {
        break missingId;
      }

      id = R.id.lan_manual_add_text;
      TextView lanManualAddText = ViewBindings.findChildViewById(rootView, id);
      if (lanManualAddText == null) {
        break missingId;
      }

      id = R.id.lan_radar;
      RadarDeviceView lanRadar = ViewBindings.findChildViewById(rootView, id);
      if (lanRadar == null) {
        break missingId;
      }

      id = R.id.lan_scan_add;
      LinearLayout lanScanAdd = ViewBindings.findChildViewById(rootView, id);
      if (lanScanAdd == null) {
        break missingId;
      }

      id = R.id.lan_scan_add_text;
      TextView lanScanAddText = ViewBindings.findChildViewById(rootView, id);
      if (lanScanAddText == null) {
        break missingId;
      }

      id = R.id.lan_scan_devices;
      RecyclerView lanScanDevices = ViewBindings.findChildViewById(rootView, id);
      if (lanScanDevices == null) {
        break missingId;
      }

      id = R.id.lan_scan_state;
      TextView lanScanState = ViewBindings.findChildViewById(rootView, id);
      if (lanScanState == null) {
        break missingId;
      }

      id = R.id.scan_again;
      TextView scanAgain = ViewBindings.findChildViewById(rootView, id);
      if (scanAgain == null) {
        break missingId;
      }

      id = R.id.scan_tip;
      TextView scanTip = ViewBindings.findChildViewById(rootView, id);
      if (scanTip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new ActivityLanScanDeviceBinding((LinearLayout) rootView, lanManualAdd,
          lanManualAddText, lanRadar, lanScanAdd, lanScanAddText, lanScanDevices, lanScanState,
          scanAgain, scanTip, toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // scan_tip gives a message ending in id/scan_tip rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
