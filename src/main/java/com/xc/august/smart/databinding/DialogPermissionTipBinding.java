/*
 * Binds the dialog_permission_tip layout, a CardView root with three TextViews named cancel, tip
 * and toSet, to typed fields. inflate creates the tree and hands it to bind. bind looks up each
 * child by id in order and builds the holder only when all three exist. Otherwise it throws a
 * NullPointerException whose message holds the resource name of the first missing id.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogPermissionTipBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView toSet;

    private DialogPermissionTipBinding(@NonNull CardView rootView, @NonNull TextView cancel,
            @NonNull TextView tip, @NonNull TextView toSet) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.tip = tip;
        this.toSet = toSet;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The optional parent only supplies layout params; the returned view stays the CardView
        // root.
        View root = inflater.inflate(R.layout.dialog_permission_tip, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionTipBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // With cancel and to_set both missing, id still holds R.id.cancel when the block
            // exits, so the error names cancel.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.to_set;
            TextView toSet = ViewBindings.findChildViewById(rootView, id);
            if (toSet == null) {
                break missingId;
            }

            // The cast assumes a CardView root; any other root type throws ClassCastException.
            return new DialogPermissionTipBinding((CardView) rootView, cancel, tip, toSet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
