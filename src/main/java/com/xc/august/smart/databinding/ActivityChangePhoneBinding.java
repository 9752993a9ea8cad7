/*
 * Wraps the layout R.layout.activity_change_phone, whose root is a LinearLayout. It exposes six
 * required children as typed fields: a confirm TextView, two EditVerifyCode2 fields, a
 * WithDelEdiText, a TextView and the toolbar. inflate builds the tree and passes the root to bind.
 * bind looks the children up by id in a fixed order and throws on the first missing one, so the
 * private constructor only ever receives non-null views.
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
import com.xc.august.smart.widge.EditVerifyCode2;
import com.xc.august.smart.widge.WithDelEdiText;

public final class ActivityChangePhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView changePhoneSure;

    @NonNull
    public final EditVerifyCode2 newCode;

    @NonNull
    public final WithDelEdiText newPhone;

    @NonNull
    public final EditVerifyCode2 originalCode;

    @NonNull
    public final TextView originalPhone;

    @NonNull
    public final CommonToolBar toolbar;

    /**
     * Reachable only through bind, after every argument has been checked for null.
     */
    private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView changePhoneSure,
            @NonNull EditVerifyCode2 newCode, @NonNull WithDelEdiText newPhone,
            @NonNull EditVerifyCode2 originalCode, @NonNull TextView originalPhone,
            @NonNull CommonToolBar toolbar) {
        this.rootView = rootView;
        this.changePhoneSure = changePhoneSure;
        this.newCode = newCode;
        this.newPhone = newPhone;
        this.originalCode = originalCode;
        this.originalPhone = originalPhone;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's own root. parent only
        // supplies the context for its layout params.
        View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All six lookups share this labeled block. A null result breaks out past the return to
        // the throw below, with id still naming that view.
        missingId: {
            id = R.id.change_phone_sure;
            TextView changePhoneSure = ViewBindings.findChildViewById(rootView, id);
            if (changePhoneSure == null) {
                break missingId;
            }

            // new_code and original_code are separate ids for two views of the same
            // EditVerifyCode2 type, so each field is tied to its own id and the two cannot be
            // swapped by type.
            id = R.id.new_code;
            EditVerifyCode2 newCode = ViewBindings.findChildViewById(rootView, id);
            if (newCode == null) {
                break missingId;
            }

            id = R.id.new_phone;
            // A view with this id that is not a WithDelEdiText fails this assignment with
            // ClassCastException instead of returning null.
            WithDelEdiText newPhone = ViewBindings.findChildViewById(rootView, id);
            if (newPhone == null) {
                break missingId;
            }

            id = R.id.original_code;
            EditVerifyCode2 originalCode = ViewBindings.findChildViewById(rootView, id);
            if (originalCode == null) {
                break missingId;
            }

            id = R.id.original_phone;
            TextView originalPhone = ViewBindings.findChildViewById(rootView, id);
            if (originalPhone == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six were found. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new ActivityChangePhoneBinding((LinearLayout) rootView, changePhoneSure, newCode,
                    newPhone, originalCode, originalPhone, toolbar);
        }
        // Example: if change_phone_sure and new_code are found but new_phone is not, id holds
        // R.id.new_phone, and its resource name, such as package:id/new_phone, goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
