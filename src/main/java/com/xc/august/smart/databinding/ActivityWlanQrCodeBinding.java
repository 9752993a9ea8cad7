/*
 * Binds a tree inflated from R.layout.activity_wlan_qr_code and exposes three TextViews, two
 * ImageViews and a CommonToolBar from it as final fields, with the LinearLayout root behind
 * getRoot. Either inflate overload builds the tree and calls bind. bind resolves the six ids in a
 * fixed order and builds the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityWlanQrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView scanNextTip;

    @NonNull
    public final TextView scanQrcodeTip;

    @NonNull
    public final TextView scanSuccess;

    @NonNull
    public final ImageView scanWifiGif;

    @NonNull
    public final CommonToolBar toolbar;

    @NonNull
    public final ImageView wlanQrcode;

    /**
     * Only bind calls this, with each view already confirmed non-null.
     */
    private ActivityWlanQrCodeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView scanNextTip, @NonNull TextView scanQrcodeTip,
            @NonNull TextView scanSuccess, @NonNull ImageView scanWifiGif,
            @NonNull CommonToolBar toolbar, @NonNull ImageView wlanQrcode) {
        this.rootView = rootView;
        this.scanNextTip = scanNextTip;
        this.scanQrcodeTip = scanQrcodeTip;
        this.scanSuccess = scanSuccess;
        this.scanWifiGif = scanWifiGif;
        this.toolbar = toolbar;
        this.wlanQrcode = wlanQrcode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and returns the detached root's binding.
     */
    @NonNull
    public static ActivityWlanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWlanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching is done only by addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wlan_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWlanQrCodeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Example: if the four scan views and toolbar are found but wlan_qrcode is not, id was
        // overwritten at every earlier step and holds R.id.wlan_qrcode at the break, so the
        // message names wlan_qrcode.
        missingId: {
            id = R.id.scan_next_tip;
            TextView scanNextTip = ViewBindings.findChildViewById(rootView, id);
            if (scanNextTip == null) {
                break missingId;
            }

            id = R.id.scan_qrcode_tip;
            TextView scanQrcodeTip = ViewBindings.findChildViewById(rootView, id);
            if (scanQrcodeTip == null) {
                break missingId;
            }

            id = R.id.scan_success;
            TextView scanSuccess = ViewBindings.findChildViewById(rootView, id);
            if (scanSuccess == null) {
                break missingId;
            }

            id = R.id.scan_wifi_gif;
            ImageView scanWifiGif = ViewBindings.findChildViewById(rootView, id);
            if (scanWifiGif == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wlan_qrcode;
            ImageView wlanQrcode = ViewBindings.findChildViewById(rootView, id);
            if (wlanQrcode == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout, even after all six
            // lookups succeeded.
            return new ActivityWlanQrCodeBinding((LinearLayout) rootView, scanNextTip, scanQrcodeTip,
                    scanSuccess, scanWifiGif, toolbar, wlanQrcode);
        }
        // id here is always the first id whose lookup failed, since each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
