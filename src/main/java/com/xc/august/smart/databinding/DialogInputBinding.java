/*
 * Binds the dialog_input layout, whose root is a CardView, to typed fields for an EditText and
 * three text views (cancel, sure, sureTip). inflate builds the tree from R.layout.dialog_input and
 * delegates to bind. bind resolves each child by id in order and builds the holder only when all
 * four exist. A missing child ends bind with a NullPointerException whose message carries the
 * resource name of the first id not found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogInputBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView sure;

    @NonNull
    public final TextView sureTip;

    private DialogInputBinding(@NonNull CardView rootView, @NonNull TextView cancel,
            @NonNull EditText input, @NonNull TextView sure, @NonNull TextView sureTip) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.input = input;
        this.sure = sure;
        this.sureTip = sureTip;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the CardView root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_input, parent, false);
        // When this is true, parent must be non-null. The root is added as its last child before
        // binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // Order matters only for the error. With cancel and sure both missing, id still holds
            // R.id.cancel when the block is left.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.sure;
            TextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.sure_tip;
            TextView sureTip = ViewBindings.findChildViewById(rootView, id);
            if (sureTip == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CardView; any other root type throws
            // ClassCastException.
            return new DialogInputBinding((CardView) rootView, cancel, input, sure, sureTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
