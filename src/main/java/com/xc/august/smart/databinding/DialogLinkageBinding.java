/*
 * Binds the dialog_linkage layout, a LinearLayout root hosting one ComposeView, so callers can
 * reach that view through linkageComp. inflate builds the tree and hands it to bind. bind either
 * returns a holder with the ComposeView or throws a NullPointerException naming linkage_comp when
 * it is absent.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;

public final class DialogLinkageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView linkageComp;

    private DialogLinkageBinding(@NonNull LinearLayout rootView,
            @NonNull ComposeView linkageComp) {
        this.rootView = rootView;
        this.linkageComp = linkageComp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLinkageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLinkageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; attaching, if asked for, happens
        // on the next lines.
        View root = inflater.inflate(R.layout.dialog_linkage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLinkageBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // With a single required child, this is the only id the error can ever name.
            id = R.id.linkage_comp;
            ComposeView linkageComp = ViewBindings.findChildViewById(rootView, id);
            if (linkageComp == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogLinkageBinding((LinearLayout) rootView, linkageComp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
