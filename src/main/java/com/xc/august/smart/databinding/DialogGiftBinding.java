/*
 * Binds the dialog_gift layout, whose root is a LinearLayout, to typed references for a close
 * image, three text views, a tip row and a checkbox. Callers either inflate the layout through
 * inflate, which hands the new view tree to bind, or pass a tree inflated elsewhere straight to
 * bind. bind looks up each child by id and constructs the holder only when all six are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The fields are final and
 * set once, so a binding keeps pointing at the views found at bind time.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogGiftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView des;

    @NonNull
    public final TextView giftReceive;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout tip;

    @NonNull
    public final CheckBox tipSrc;

    private DialogGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull TextView des, @NonNull TextView giftReceive, @NonNull TextView name,
            @NonNull LinearLayout tip, @NonNull CheckBox tipSrc) {
        this.rootView = rootView;
        this.close = close;
        this.des = des;
        this.giftReceive = giftReceive;
        this.name = name;
        this.tip = tip;
        this.tipSrc = tipSrc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root gets no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done separately
        // below, so the inflater returns the layout's own root for bind rather than the parent.
        View root = inflater.inflate(R.layout.dialog_gift, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // Checks run in field order, so when several views are missing the error names the
            // first. For example, with both des and name absent, id still holds R.id.des when the
            // block is left.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.gift_receive;
            TextView giftReceive = ViewBindings.findChildViewById(rootView, id);
            if (giftReceive == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tip;
            LinearLayout tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tip_src;
            CheckBox tipSrc = ViewBindings.findChildViewById(rootView, id);
            if (tipSrc == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; a different root type throws
            // ClassCastException.
            return new DialogGiftBinding((LinearLayout) rootView, close, des, giftReceive, name, tip,
                    tipSrc);
        }
        // getResourceName turns the int id into its package:type/name form, giving a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
