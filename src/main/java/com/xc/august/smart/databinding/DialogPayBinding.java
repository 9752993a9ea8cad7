/*
 * Binds the dialog_pay layout, a ConstraintLayout root with a close ImageView, a FrameLayout
 * payParent and a title TextView, to typed fields. inflate creates the tree from
 * R.layout.dialog_pay and passes it to bind. bind finds the three children by id and throws a
 * NullPointerException naming the first missing one. A returned binding thus holds non-null
 * references for all three.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogPayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final FrameLayout payParent;

    @NonNull
    public final TextView payTitle;

    private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull FrameLayout payParent, @NonNull TextView payTitle) {
        this.rootView = rootView;
        this.close = close;
        this.payParent = payParent;
        this.payTitle = payTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root even when a parent is given; the parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.dialog_pay, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // close is checked first, so with close and pay_title both missing the message names
            // close.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.pay_parent;
            // payParent is only located here; bind adds nothing to this FrameLayout.
            FrameLayout payParent = ViewBindings.findChildViewById(rootView, id);
            if (payParent == null) {
                break missingId;
            }

            id = R.id.pay_title;
            TextView payTitle = ViewBindings.findChildViewById(rootView, id);
            if (payTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogPayBinding((ConstraintLayout) rootView, close, payParent, payTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
