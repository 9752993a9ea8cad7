/*
 * Binds the item_share_agree layout, whose root is a SwipeMenuView, to six child views and to the
 * root. The root is also exposed as swipe. Either inflate overload inflates the layout and hands
 * the root to bind. bind walks the required ids in a fixed order, returns a fully populated
 * instance, or throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwipeMenuView;

public final class ItemShareAgreeBinding implements ViewBinding {
    @NonNull
    private final SwipeMenuView rootView;

    @NonNull
    public final TextView agree;

    @NonNull
    public final TextView delete;

    @NonNull
    public final LinearLayout llShareAgree;

    @NonNull
    public final TextView refuse;

    /**
     * swipe is the same SwipeMenuView as rootView. It is cast from the root, not found by id.
     */
    @NonNull
    public final SwipeMenuView swipe;

    @NonNull
    public final ImageView tvShareDeviceImg;

    @NonNull
    public final TextView tvShareDeviceName;

    private ItemShareAgreeBinding(@NonNull SwipeMenuView rootView, @NonNull TextView agree,
            @NonNull TextView delete, @NonNull LinearLayout llShareAgree,
            @NonNull TextView refuse, @NonNull SwipeMenuView swipe,
            @NonNull ImageView tvShareDeviceImg, @NonNull TextView tvShareDeviceName) {
        this.rootView = rootView;
        this.agree = agree;
        this.delete = delete;
        this.llShareAgree = llShareAgree;
        this.refuse = refuse;
        this.swipe = swipe;
        this.tvShareDeviceImg = tvShareDeviceImg;
        this.tvShareDeviceName = tvShareDeviceName;
    }

    @Override
    @NonNull
    public SwipeMenuView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareAgreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root, not parent, is what comes back from this call, because attaching is
        // deferred to the addView below. That addView runs only when attachToParent is true and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_share_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareAgreeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The ids are checked as agree, delete, ll_share_agree, refuse, and then the two
        // share-device views. The first null ends the block, and its id is the one passed to
        // getResourceName.
        missingId: {
            id = R.id.agree;
            TextView agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.ll_share_agree;
            LinearLayout llShareAgree = ViewBindings.findChildViewById(rootView, id);
            if (llShareAgree == null) {
                break missingId;
            }

            id = R.id.refuse;
            TextView refuse = ViewBindings.findChildViewById(rootView, id);
            if (refuse == null) {
                break missingId;
            }

            // The root cast sits between the lookups. With a non-SwipeMenuView root whose first
            // four children exist, a ClassCastException is thrown even if the later image or name
            // views are missing.
            SwipeMenuView swipe = (SwipeMenuView) rootView;

            id = R.id.tv_share_device_img;
            ImageView tvShareDeviceImg = ViewBindings.findChildViewById(rootView, id);
            if (tvShareDeviceImg == null) {
                break missingId;
            }

            id = R.id.tv_share_device_name;
            TextView tvShareDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvShareDeviceName == null) {
                break missingId;
            }

            return new ItemShareAgreeBinding((SwipeMenuView) rootView, agree, delete, llShareAgree,
                    refuse, swipe, tvShareDeviceImg, tvShareDeviceName);
        }
        // This is reached only through a break, so id always holds the id of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
