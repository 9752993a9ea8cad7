/*
 * Wraps the layout R.layout.activity_change_pwd, whose root is a LinearLayout. It exposes six
 * required children: two InputPwdView2 fields, three TextViews and the toolbar. Either inflate
 * overload turns the layout into a view tree and passes its root to bind. bind resolves each child
 * by id in order, throws on the first one that is absent, and otherwise builds the binding through
 * the private constructor.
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
import com.xc.august.smart.widge.InputPwdView2;

public final class ActivityChangePwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView changePwdSure;

    @NonNull
    public final InputPwdView2 newPwd;

    @NonNull
    public final TextView originalPhone;

    @NonNull
    public final InputPwdView2 originalPwd;

    @NonNull
    public final TextView toCodeVerify;

    @NonNull
    public final CommonToolBar toolbar;

    private ActivityChangePwdBinding(@NonNull LinearLayout rootView, @NonNull TextView changePwdSure,
            @NonNull InputPwdView2 newPwd, @NonNull TextView originalPhone,
            @NonNull InputPwdView2 originalPwd, @NonNull TextView toCodeVerify,
            @NonNull CommonToolBar toolbar) {
        this.rootView = rootView;
        this.changePwdSure = changePwdSure;
        this.newPwd = newPwd;
        this.originalPhone = originalPhone;
        this.originalPwd = originalPwd;
        this.toCodeVerify = toCodeVerify;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the layout root itself, which is what bind must receive,
        // while parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePwdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block funnels every failed lookup to one throw. id is reassigned before each
        // lookup, so after a break it names the missing view.
        missingId: {
            id = R.id.change_pwd_sure;
            TextView changePwdSure = ViewBindings.findChildViewById(rootView, id);
            if (changePwdSure == null) {
                break missingId;
            }

            id = R.id.new_pwd;
            // new_pwd and original_pwd are both InputPwdView2, so only their distinct ids keep the
            // two fields apart.
            InputPwdView2 newPwd = ViewBindings.findChildViewById(rootView, id);
            if (newPwd == null) {
                break missingId;
            }

            // R.id.original_phone is the same resource constant ActivityChangePhoneBinding uses.
            // The two bindings do not clash, because each bind searches only under its own root.
            id = R.id.original_phone;
            TextView originalPhone = ViewBindings.findChildViewById(rootView, id);
            if (originalPhone == null) {
                break missingId;
            }

            id = R.id.original_pwd;
            InputPwdView2 originalPwd = ViewBindings.findChildViewById(rootView, id);
            if (originalPwd == null) {
                break missingId;
            }

            id = R.id.to_code_verify;
            TextView toCodeVerify = ViewBindings.findChildViewById(rootView, id);
            if (toCodeVerify == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when all six views were found. The root is cast to LinearLayout here, and
            // any other root type throws ClassCastException.
            return new ActivityChangePwdBinding((LinearLayout) rootView, changePwdSure, newPwd,
                    originalPhone, originalPwd, toCodeVerify, toolbar);
        }
        // Example: if every view up to original_pwd is found but to_code_verify is missing, id
        // holds R.id.to_code_verify, and its resource name goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
