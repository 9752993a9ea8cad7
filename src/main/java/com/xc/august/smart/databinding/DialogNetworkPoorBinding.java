/*
 * Wraps the dialog_network_poor layout, whose CardView root has no bound children, so the binding
 * only exposes that root. inflate builds the tree, and bind checks that it is non-null and casts
 * it.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.xc.august.smart.R;

public final class DialogNetworkPoorBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    private DialogNetworkPoorBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNetworkPoorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNetworkPoorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_network_poor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNetworkPoorBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the parameter, before the cast is reached.
        // A root that is not a CardView fails the cast with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogNetworkPoorBinding((CardView) rootView);
    }
}
