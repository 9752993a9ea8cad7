/*
 * Binds a tree inflated from R.layout.activity_wlan, exposing a RecyclerView, a SwipeRefreshLayout
 * and a CommonToolBar alongside its LinearLayout root. Either inflate overload inflates the tree
 * and passes it to bind. bind finds the three views in order and throws on the first one that is
 * absent, so a returned binding has every field set.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;

public final class ActivityWlanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvWlan;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final CommonToolBar toolbar;

    private ActivityWlanBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWlan,
            @NonNull SwipeRefreshLayout swipe, @NonNull CommonToolBar toolbar) {
        this.rootView = rootView;
        this.rvWlan = rvWlan;
        this.swipe = swipe;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; attaching happens through addView below, and a null
        // parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_wlan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWlanBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookups run rv_wlan, swipe, toolbar; this order decides which id the error names when
        // more than one is missing.
        missingId: {
            id = R.id.rv_wlan;
            RecyclerView rvWlan = ViewBindings.findChildViewById(rootView, id);
            if (rvWlan == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            // R.id.toolbar is also looked up by other bindings, but the search is confined to the
            // views under rootView, so each binding gets the toolbar of its own tree.
            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new ActivityWlanBinding((LinearLayout) rootView, rvWlan, swipe, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
