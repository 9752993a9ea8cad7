/*
 * Binds a tree inflated from R.layout.activity_wlan_setting and exposes its CommonToolBar, an
 * InputPwdView and a TextView as final fields, with the LinearLayout root behind getRoot. Entry is
 * through either inflate overload or bind directly. bind resolves the three ids in order and
 * throws on the first one it cannot find.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.InputPwdView;

public final class ActivityWlanSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonToolBar toolbar;

    /**
     * bind assigns the lookup result to an InputPwdView local, so a view of another type under
     * wlan_pwd throws ClassCastException instead of being stored.
     */
    @NonNull
    public final InputPwdView wlanPwd;

    @NonNull
    public final TextView wlanSure;

    private ActivityWlanSettingBinding(@NonNull LinearLayout rootView,
            @NonNull CommonToolBar toolbar, @NonNull InputPwdView wlanPwd,
            @NonNull TextView wlanSure) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.wlanPwd = wlanPwd;
        this.wlanSure = wlanSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWlanSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; attaching happens via addView below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wlan_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWlanSettingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Example: if toolbar is found but wlan_pwd is not, id is R.id.wlan_pwd at the break,
        // wlan_sure is never searched, and the message names wlan_pwd.
        missingId: {
            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wlan_pwd;
            InputPwdView wlanPwd = ViewBindings.findChildViewById(rootView, id);
            if (wlanPwd == null) {
                break missingId;
            }

            id = R.id.wlan_sure;
            TextView wlanSure = ViewBindings.findChildViewById(rootView, id);
            if (wlanSure == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityWlanSettingBinding((LinearLayout) rootView, toolbar, wlanPwd,
                    wlanSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
