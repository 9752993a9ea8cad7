/*
 * Binds a tree inflated from R.layout.activity_without_disturb and exposes six views from it as
 * final fields next to the LinearLayout root: a SwitchFrameLayout, two TextViews, a RecyclerView,
 * a CommonToolBar and an ImageView. Construction always runs through bind, reached directly or
 * from either inflate overload. bind resolves the six ids in declaration order and refuses to
 * build a partial binding, so every field of a returned object is non-null. The binding only holds
 * references and sets no listeners, adapters or text.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.SwitchFrameLayout;

public final class ActivityWithoutDisturbBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchFrameLayout disturbUse;

    @NonNull
    public final TextView nonUseOpen;

    @NonNull
    public final TextView nonUseTip;

    @NonNull
    public final RecyclerView rvDisturb;

    @NonNull
    public final CommonToolBar toolbar;

    @NonNull
    public final ImageView withoutDisturbAddTime;

    /**
     * Only bind calls this, after all six lookups have succeeded; the arguments follow the order
     * of the fields.
     */
    private ActivityWithoutDisturbBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchFrameLayout disturbUse, @NonNull TextView nonUseOpen,
            @NonNull TextView nonUseTip, @NonNull RecyclerView rvDisturb,
            @NonNull CommonToolBar toolbar, @NonNull ImageView withoutDisturbAddTime) {
        this.rootView = rootView;
        this.disturbUse = disturbUse;
        this.nonUseOpen = nonUseOpen;
        this.nonUseTip = nonUseTip;
        this.rvDisturb = rvDisturb;
        this.toolbar = toolbar;
        this.withoutDisturbAddTime = withoutDisturbAddTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached and without container layout
     * params.
     */
    @NonNull
    public static ActivityWithoutDisturbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithoutDisturbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps parent's layout
        // params while letting attachToParent decide; parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.activity_without_disturb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithoutDisturbBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Example: if disturb_use and non_use_open exist but non_use_tip does not, id is
        // R.id.non_use_tip when the block is left, rv_disturb and the later ids are never
        // searched, and the message names non_use_tip.
        missingId: {
            id = R.id.disturb_use;
            SwitchFrameLayout disturbUse = ViewBindings.findChildViewById(rootView, id);
            if (disturbUse == null) {
                break missingId;
            }

            id = R.id.non_use_open;
            TextView nonUseOpen = ViewBindings.findChildViewById(rootView, id);
            if (nonUseOpen == null) {
                break missingId;
            }

            id = R.id.non_use_tip;
            TextView nonUseTip = ViewBindings.findChildViewById(rootView, id);
            if (nonUseTip == null) {
                break missingId;
            }

            id = R.id.rv_disturb;
            RecyclerView rvDisturb = ViewBindings.findChildViewById(rootView, id);
            if (rvDisturb == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.without_disturb_add_time;
            ImageView withoutDisturbAddTime = ViewBindings.findChildViewById(rootView, id);
            if (withoutDisturbAddTime == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException after all lookups succeeded.
            return new ActivityWithoutDisturbBinding((LinearLayout) rootView, disturbUse, nonUseOpen,
                    nonUseTip, rvDisturb, toolbar, withoutDisturbAddTime);
        }
        // Reached only through a break, so id always holds the first id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
