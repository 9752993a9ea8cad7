/*
 * Wraps one view tree inflated from R.layout.activity_wallet and exposes seven of its descendant
 * views as typed final fields, with the LinearLayout root reachable through getRoot. Callers
 * either use an inflate overload, which inflates the tree and hands it to bind, or call bind on a
 * tree inflated elsewhere. bind looks up each view in a fixed order and builds the binding only
 * when all seven are present, so no field of a returned object is ever null. Each instance holds
 * references into exactly the one tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.tab.SlidingTabLayout;

public final class ActivityWalletBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout; callers reach it only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final ConstraintLayout walletHeader;

    @NonNull
    public final ViewPager walletPager;

    @NonNull
    public final SlidingTabLayout walletTab;

    @NonNull
    public final TextView walletTopUp;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView totalAmount, @NonNull TextView tvTotalAmount,
            @NonNull ConstraintLayout walletHeader, @NonNull ViewPager walletPager,
            @NonNull SlidingTabLayout walletTab, @NonNull TextView walletTopUp) {
        this.rootView = rootView;
        this.back = back;
        this.totalAmount = totalAmount;
        this.tvTotalAmount = tvTotalAmount;
        this.walletHeader = walletHeader;
        this.walletPager = walletPager;
        this.walletTab = walletTab;
        this.walletTopUp = walletTopUp;
    }

    /**
     * Returns the stored root, so repeated calls yield the same LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root; false stops
        // the inflater from adding it, and the addView below does the attaching. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each step stores its id before the lookup and leaves this block at the first null,
        // skipping the constructor. Example: if back and total_amount are found but
        // tv_total_amount is not, id is R.id.tv_total_amount at the break and the last four views
        // are never searched.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.total_amount;
            TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAmount == null) {
                break missingId;
            }

            id = R.id.wallet_header;
            ConstraintLayout walletHeader = ViewBindings.findChildViewById(rootView, id);
            if (walletHeader == null) {
                break missingId;
            }

            id = R.id.wallet_pager;
            ViewPager walletPager = ViewBindings.findChildViewById(rootView, id);
            if (walletPager == null) {
                break missingId;
            }

            id = R.id.wallet_tab;
            SlidingTabLayout walletTab = ViewBindings.findChildViewById(rootView, id);
            if (walletTab == null) {
                break missingId;
            }

            id = R.id.wallet_top_up;
            TextView walletTopUp = ViewBindings.findChildViewById(rootView, id);
            if (walletTopUp == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout; any other root type throws
            // ClassCastException even when all seven views exist.
            return new ActivityWalletBinding((LinearLayout) rootView, back, totalAmount,
                    tvTotalAmount, walletHeader, walletPager, walletTab, walletTopUp);
        }
        // getResourceName turns the numeric id into its full resource name for the message; only
        // the first missing view is named, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
