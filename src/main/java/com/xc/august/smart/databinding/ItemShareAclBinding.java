/*
 * Binds the item_share_acl layout, whose root is a LinearLayout, to a check box, an image and a
 * title among its children. The root is exposed a second time as clickVideoControl. Both inflate
 * overloads feed bind, which looks each child up in turn and either builds the immutable binding
 * or throws naming the first id it could not find.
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

public final class ItemShareAclBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox aclCheck;

    @NonNull
    public final ImageView aclImg;

    @NonNull
    public final TextView aclTitle;

    /**
     * This is the root LinearLayout itself, not a separate child, so listeners set here apply to
     * the whole row.
     */
    @NonNull
    public final LinearLayout clickVideoControl;

    private ItemShareAclBinding(@NonNull LinearLayout rootView, @NonNull CheckBox aclCheck,
            @NonNull ImageView aclImg, @NonNull TextView aclTitle,
            @NonNull LinearLayout clickVideoControl) {
        this.rootView = rootView;
        this.aclCheck = aclCheck;
        this.aclImg = aclImg;
        this.aclTitle = aclTitle;
        this.clickVideoControl = clickVideoControl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareAclBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareAclBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout root, which bind
        // needs. The manual addView that follows requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_share_acl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareAclBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order acl_check, acl_img, acl_title decides which id is reported. If only acl_img
        // and acl_title are missing, the message names acl_img.
        missingId: {
            id = R.id.acl_check;
            CheckBox aclCheck = ViewBindings.findChildViewById(rootView, id);
            if (aclCheck == null) {
                break missingId;
            }

            id = R.id.acl_img;
            ImageView aclImg = ViewBindings.findChildViewById(rootView, id);
            if (aclImg == null) {
                break missingId;
            }

            id = R.id.acl_title;
            TextView aclTitle = ViewBindings.findChildViewById(rootView, id);
            if (aclTitle == null) {
                break missingId;
            }

            // No lookup is done here; the cast reuses rootView, so a root of another type throws
            // ClassCastException.
            LinearLayout clickVideoControl = (LinearLayout) rootView;

            return new ItemShareAclBinding((LinearLayout) rootView, aclCheck, aclImg, aclTitle, clickVideoControl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
