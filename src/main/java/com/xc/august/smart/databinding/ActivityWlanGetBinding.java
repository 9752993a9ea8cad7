/*
 * Binds a tree inflated from R.layout.activity_wlan_get and exposes fourteen of its views as final
 * fields: two EditTexts, a CheckBox, a FrameLayout, a nested LinearLayout, a CommonToolBar, three
 * ImageViews and five TextViews, with the outer LinearLayout kept as root. Callers go through an
 * inflate overload or call bind directly. bind checks the fourteen ids one after another and
 * builds the object only when none is missing, so every field of a returned binding is non-null.
 * All fields are final and set once in the private constructor, so a binding never switches to
 * another tree.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityWlanGetBinding implements ViewBinding {
    /**
     * The outer view passed to bind; distinct from wlanList, which is found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView apMode;

    @NonNull
    public final EditText ssid;

    @NonNull
    public final ImageView ssidChoose;

    @NonNull
    public final TextView tip5g;

    @NonNull
    public final CommonToolBar toolbar;

    @NonNull
    public final ImageView wifi24Img;

    @NonNull
    public final TextView wifi24Text;

    @NonNull
    public final ImageView wifi5Img;

    @NonNull
    public final TextView wifi5Text;

    /**
     * Found by id under the root, so it is a descendant LinearLayout and never the root itself,
     * even though both share the type.
     */
    @NonNull
    public final LinearLayout wlanList;

    @NonNull
    public final EditText wlanPassword;

    @NonNull
    public final FrameLayout wlanPasswordEye;

    @NonNull
    public final CheckBox wlanPasswordEyeCk;

    @NonNull
    public final TextView wlanQrcodeNext;

    /**
     * Fifteen parameters in field order; bind passes them by position, so swapping two of the same
     * type, such as the two EditTexts, would still compile and silently cross the fields.
     */
    private ActivityWlanGetBinding(@NonNull LinearLayout rootView, @NonNull TextView apMode,
            @NonNull EditText ssid, @NonNull ImageView ssidChoose, @NonNull TextView tip5g,
            @NonNull CommonToolBar toolbar, @NonNull ImageView wifi24Img,
            @NonNull TextView wifi24Text, @NonNull ImageView wifi5Img, @NonNull TextView wifi5Text,
            @NonNull LinearLayout wlanList, @NonNull EditText wlanPassword,
            @NonNull FrameLayout wlanPasswordEye, @NonNull CheckBox wlanPasswordEyeCk,
            @NonNull TextView wlanQrcodeNext) {
        this.rootView = rootView;
        this.apMode = apMode;
        this.ssid = ssid;
        this.ssidChoose = ssidChoose;
        this.tip5g = tip5g;
        this.toolbar = toolbar;
        this.wifi24Img = wifi24Img;
        this.wifi24Text = wifi24Text;
        this.wifi5Img = wifi5Img;
        this.wifi5Text = wifi5Text;
        this.wlanList = wlanList;
        this.wlanPassword = wlanPassword;
        this.wlanPasswordEye = wlanPasswordEye;
        this.wlanPasswordEyeCk = wlanPasswordEyeCk;
        this.wlanQrcodeNext = wlanQrcodeNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWlanGetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWlanGetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; the addView below does any attaching, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wlan_get, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWlanGetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Example: with ap_mode through wifi_5_text all present (nine views) and wlan_list absent,
        // id holds R.id.wlan_list at the break, the remaining four ids are never checked, and the
        // exception names wlan_list.
        missingId: {
            id = R.id.ap_mode;
            TextView apMode = ViewBindings.findChildViewById(rootView, id);
            if (apMode == null) {
                break missingId;
            }

            id = R.id.ssid;
            // The local's declared type is enforced at assignment, so a view of another type under
            // this id throws ClassCastException rather than returning null.
            EditText ssid = ViewBindings.findChildViewById(rootView, id);
            if (ssid == null) {
                break missingId;
            }

            id = R.id.ssid_choose;
            ImageView ssidChoose = ViewBindings.findChildViewById(rootView, id);
            if (ssidChoose == null) {
                break missingId;
            }

            id = R.id.tip_5g;
            TextView tip5g = ViewBindings.findChildViewById(rootView, id);
            if (tip5g == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wifi_24_img;
            ImageView wifi24Img = ViewBindings.findChildViewById(rootView, id);
            if (wifi24Img == null) {
                break missingId;
            }

            id = R.id.wifi_24_text;
            TextView wifi24Text = ViewBindings.findChildViewById(rootView, id);
            if (wifi24Text == null) {
                break missingId;
            }

            id = R.id.wifi_5_img;
            ImageView wifi5Img = ViewBindings.findChildViewById(rootView, id);
            if (wifi5Img == null) {
                break missingId;
            }

            id = R.id.wifi_5_text;
            TextView wifi5Text = ViewBindings.findChildViewById(rootView, id);
            if (wifi5Text == null) {
                break missingId;
            }

            id = R.id.wlan_list;
            LinearLayout wlanList = ViewBindings.findChildViewById(rootView, id);
            if (wlanList == null) {
                break missingId;
            }

            id = R.id.wlan_password;
            EditText wlanPassword = ViewBindings.findChildViewById(rootView, id);
            if (wlanPassword == null) {
                break missingId;
            }

            id = R.id.wlan_password_eye;
            FrameLayout wlanPasswordEye = ViewBindings.findChildViewById(rootView, id);
            if (wlanPasswordEye == null) {
                break missingId;
            }

            id = R.id.wlan_password_eye_ck;
            CheckBox wlanPasswordEyeCk = ViewBindings.findChildViewById(rootView, id);
            if (wlanPasswordEyeCk == null) {
                break missingId;
            }

            id = R.id.wlan_qrcode_next;
            TextView wlanQrcodeNext = ViewBindings.findChildViewById(rootView, id);
            if (wlanQrcodeNext == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed, whatever type the nested
            // wlanList has.
            return new ActivityWlanGetBinding((LinearLayout) rootView, apMode, ssid, ssidChoose,
                    tip5g, toolbar, wifi24Img, wifi24Text, wifi5Img, wifi5Text, wlanList,
                    wlanPassword, wlanPasswordEye, wlanPasswordEyeCk, wlanQrcodeNext);
        }
        // Builds the message from the id of the first missing view only; views later in the order
        // are not reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
