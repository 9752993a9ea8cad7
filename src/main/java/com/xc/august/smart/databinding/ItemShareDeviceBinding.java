/*
 * Binds the item_share_device layout, whose root is a LinearLayout, to an image child and a name
 * child. The single-argument inflate passes a null parent and no attaching. The three-argument
 * form inflates and then calls bind. bind either returns an instance with both references set or
 * throws, so no field is ever null.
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

public final class ItemShareDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tvShareDeviceImg;

    @NonNull
    public final TextView tvShareDeviceName;

    private ItemShareDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView tvShareDeviceImg, @NonNull TextView tvShareDeviceName) {
        this.rootView = rootView;
        this.tvShareDeviceImg = tvShareDeviceImg;
        this.tvShareDeviceName = tvShareDeviceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflating, so this call always yields the layout
        // root for bind. Passing true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_share_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The image view is looked up before the name view. When both are absent, the exception
        // names tv_share_device_img.
        missingId: {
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

            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // here after both children were found.
            return new ItemShareDeviceBinding((LinearLayout) rootView, tvShareDeviceImg,
                    tvShareDeviceName);
        }
        // getResourceName turns the numeric id into the package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
