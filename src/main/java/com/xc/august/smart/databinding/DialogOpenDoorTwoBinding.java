/*
 * Binds the dialog_open_door_two layout, a ConstraintLayout root holding a PatternLockView, a
 * RecyclerView, a device row with its name text, a title bar, a close image and a divider view.
 * inflate builds the tree and delegates to bind. bind resolves seven children by id in order,
 * takes the root itself as openDoorOut, and throws a NullPointerException naming the first missing
 * id. A returned binding therefore has every field non-null, with openDoorOut the same object as
 * getRoot().
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.PatternLockView;

public final class DialogOpenDoorTwoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final View line;

    @NonNull
    public final PatternLockView openDoor;

    @NonNull
    public final ImageView openDoorClose;

    @NonNull
    public final LinearLayout openDoorDevice;

    @NonNull
    public final ConstraintLayout openDoorOut;

    @NonNull
    public final RecyclerView openDoorRv;

    @NonNull
    public final RelativeLayout openDoorTitle;

    private DialogOpenDoorTwoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView deviceName, @NonNull View line, @NonNull PatternLockView openDoor,
            @NonNull ImageView openDoorClose, @NonNull LinearLayout openDoorDevice,
            @NonNull ConstraintLayout openDoorOut, @NonNull RecyclerView openDoorRv,
            @NonNull RelativeLayout openDoorTitle) {
        this.rootView = rootView;
        this.deviceName = deviceName;
        this.line = line;
        this.openDoor = openDoor;
        this.openDoorClose = openDoorClose;
        this.openDoorDevice = openDoorDevice;
        this.openDoorOut = openDoorOut;
        this.openDoorRv = openDoorRv;
        this.openDoorTitle = openDoorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenDoorTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root keeps no parent-derived layout params
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenDoorTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the layout root rather than the parent depends on passing false here, even
        // when attaching is wanted.
        View root = inflater.inflate(R.layout.dialog_open_door_two, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenDoorTwoBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // Check order decides which id is reported. With device_name and open_door_rv both
            // missing, the error names device_name.
            id = R.id.device_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.line;
            // Declared as View, so whatever view type carries R.id.line is accepted.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.open_door;
            PatternLockView openDoor = ViewBindings.findChildViewById(rootView, id);
            if (openDoor == null) {
                break missingId;
            }

            id = R.id.open_door_close;
            ImageView openDoorClose = ViewBindings.findChildViewById(rootView, id);
            if (openDoorClose == null) {
                break missingId;
            }

            id = R.id.open_door_device;
            LinearLayout openDoorDevice = ViewBindings.findChildViewById(rootView, id);
            if (openDoorDevice == null) {
                break missingId;
            }

            // The root is reused as openDoorOut instead of being searched for, so it has no null
            // check and id is not updated for it.
            ConstraintLayout openDoorOut = (ConstraintLayout) rootView;

            id = R.id.open_door_rv;
            // The RecyclerView is only found here; bind sets no adapter or layout manager on it.
            RecyclerView openDoorRv = ViewBindings.findChildViewById(rootView, id);
            if (openDoorRv == null) {
                break missingId;
            }

            id = R.id.open_door_title;
            RelativeLayout openDoorTitle = ViewBindings.findChildViewById(rootView, id);
            if (openDoorTitle == null) {
                break missingId;
            }

            // The same ConstraintLayout cast fills both rootView and openDoorOut; another root
            // type throws ClassCastException.
            return new DialogOpenDoorTwoBinding((ConstraintLayout) rootView, deviceName, line,
                    openDoor, openDoorClose, openDoorDevice, openDoorOut, openDoorRv, openDoorTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
