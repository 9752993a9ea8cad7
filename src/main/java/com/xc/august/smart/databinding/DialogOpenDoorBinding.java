/*
 * Binds the dialog_open_door layout, a ConstraintLayout root containing a PatternLockView, a title
 * bar, a close image, a divider view and a forgetPatternLock text. inflate builds the tree from
 * R.layout.dialog_open_door and passes it to bind. bind looks up five children by id and reuses
 * the root itself as openDoorOut, so openDoorOut and getRoot() return the same object. Any missing
 * child makes bind throw a NullPointerException naming the first id not found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.PatternLockView;

public final class DialogOpenDoorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView forgetPatternLock;

    @NonNull
    public final View line;

    @NonNull
    public final PatternLockView openDoor;

    @NonNull
    public final ImageView openDoorClose;

    @NonNull
    public final ConstraintLayout openDoorOut;

    @NonNull
    public final RelativeLayout openDoorTitle;

    private DialogOpenDoorBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView forgetPatternLock, @NonNull View line,
            @NonNull PatternLockView openDoor, @NonNull ImageView openDoorClose,
            @NonNull ConstraintLayout openDoorOut, @NonNull RelativeLayout openDoorTitle) {
        this.rootView = rootView;
        this.forgetPatternLock = forgetPatternLock;
        this.line = line;
        this.openDoor = openDoor;
        this.openDoorClose = openDoorClose;
        this.openDoorOut = openDoorOut;
        this.openDoorTitle = openDoorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the returned view; a non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_open_door, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenDoorBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // Lookups run in constructor order. For example, with open_door and open_door_title
            // both missing, id still holds R.id.open_door when the block exits.
            id = R.id.forget_pattern_lock;
            TextView forgetPatternLock = ViewBindings.findChildViewById(rootView, id);
            if (forgetPatternLock == null) {
                break missingId;
            }

            id = R.id.line;
            // line is typed as a plain View, so any view type with this id satisfies the lookup.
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

            // openDoorOut is the root itself rather than a found child. It needs no null check,
            // never appears in the error, and id is not changed for it.
            ConstraintLayout openDoorOut = (ConstraintLayout) rootView;

            id = R.id.open_door_title;
            RelativeLayout openDoorTitle = ViewBindings.findChildViewById(rootView, id);
            if (openDoorTitle == null) {
                break missingId;
            }

            // The root and openDoorOut are the same ConstraintLayout cast; a root of another type
            // throws ClassCastException.
            return new DialogOpenDoorBinding((ConstraintLayout) rootView, forgetPatternLock, line,
                    openDoor, openDoorClose, openDoorOut, openDoorTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
