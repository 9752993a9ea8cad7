/*
 * Wraps the layout R.layout.activity_car_ipc so callers reach its seventeen named child views
 * through typed final fields instead of separate findViewById calls. Control enters through either
 * inflate overload, which builds the view tree from the layout and hands its root to bind. bind
 * can also be called directly on a tree that already exists. bind looks up every required child by
 * id, stops at the first one that is absent and throws. Otherwise it passes them all to the
 * private constructor, so an instance exists only when the whole set was found.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.RecordTimeView;
import com.xc.august.smart.widge.RttView;
import com.xc.august.smart.widge.XCVideoPlayer;

public final class ActivityCarIpcBinding implements ViewBinding {
    /**
     * Outermost view of the layout. bind casts the given root to ConstraintLayout, so a root of
     * another type fails there with ClassCastException before this field is ever set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView battery;

    @NonNull
    public final ImageView batteryOuter;

    @NonNull
    public final FrameLayout connState;

    @NonNull
    public final TextView connStateText;

    @NonNull
    public final FrameLayout ipcCustom;

    @NonNull
    public final RttView ipcRtt;

    @NonNull
    public final TextView ipcServiceReceive;

    @NonNull
    public final RecordTimeView recordMp4;

    @NonNull
    public final FrameLayout talkbackContainer;

    @NonNull
    public final CommonToolBar toolbar;

    @NonNull
    public final TextView videoDownSpeed;

    @NonNull
    public final ImageView videoFullScreen;

    @NonNull
    public final XCVideoPlayer videoPlayer;

    @NonNull
    public final FrameLayout videoResolution;

    @NonNull
    public final TextView videoResolutionText;

    @NonNull
    public final ConstraintLayout videoToolbar;

    @NonNull
    public final ImageView wifiSignal;

    private ActivityCarIpcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView battery,
            @NonNull ImageView batteryOuter, @NonNull FrameLayout connState, @NonNull TextView connStateText,
            @NonNull FrameLayout ipcCustom, @NonNull RttView ipcRtt, @NonNull TextView ipcServiceReceive,
            @NonNull RecordTimeView recordMp4, @NonNull FrameLayout talkbackContainer,
            @NonNull CommonToolBar toolbar, @NonNull TextView videoDownSpeed, @NonNull ImageView videoFullScreen,
            @NonNull XCVideoPlayer videoPlayer, @NonNull FrameLayout videoResolution,
            @NonNull TextView videoResolutionText, @NonNull ConstraintLayout videoToolbar,
            @NonNull ImageView wifiSignal) {
        this.rootView = rootView;
        this.battery = battery;
        this.batteryOuter = batteryOuter;
        this.connState = connState;
        this.connStateText = connStateText;
        this.ipcCustom = ipcCustom;
        this.ipcRtt = ipcRtt;
        this.ipcServiceReceive = ipcServiceReceive;
        this.recordMp4 = recordMp4;
        this.talkbackContainer = talkbackContainer;
        this.toolbar = toolbar;
        this.videoDownSpeed = videoDownSpeed;
        this.videoFullScreen = videoFullScreen;
        this.videoPlayer = videoPlayer;
        this.videoResolution = videoResolution;
        this.videoResolutionText = videoResolutionText;
        this.videoToolbar = videoToolbar;
        this.wifiSignal = wifiSignal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarIpcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarIpcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater resolve the root's layout_width and layout_height
        // against it. attachToRoot false makes inflate return the layout's own top view rather
        // than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_car_ipc, parent, false);
        if (attachToParent) {
            // Attached by hand after inflation so root still refers to the layout's top view.
            // addView with no index puts it after the parent's existing children.
            parent.addView(root);
        }
        // bind runs after attaching, so if a child is missing the exception is thrown while the
        // root stays added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCarIpcBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives one shared exit for all seventeen lookups. Each failed check
        // breaks out of it, skips the return, and falls through to the single throw below.
        missingId: {
            // id is updated before each lookup, so at any break it still holds the id of the view
            // that was just not found.
            id = R.id.battery;
            // findChildViewById returns null rather than throwing when no view under rootView
            // carries the id. If a view is found but has a different class, the assignment throws
            // ClassCastException instead.
            ImageView battery = ViewBindings.findChildViewById(rootView, id);
            if (battery == null) {
                break missingId;
            }

            id = R.id.battery_outer;
            ImageView batteryOuter = ViewBindings.findChildViewById(rootView, id);
            if (batteryOuter == null) {
                break missingId;
            }

            id = R.id.conn_state;
            FrameLayout connState = ViewBindings.findChildViewById(rootView, id);
            if (connState == null) {
                break missingId;
            }

            id = R.id.conn_state_text;
            TextView connStateText = ViewBindings.findChildViewById(rootView, id);
            if (connStateText == null) {
                break missingId;
            }

            id = R.id.ipc_custom;
            FrameLayout ipcCustom = ViewBindings.findChildViewById(rootView, id);
            if (ipcCustom == null) {
                break missingId;
            }

            id = R.id.ipc_rtt;
            RttView ipcRtt = ViewBindings.findChildViewById(rootView, id);
            if (ipcRtt == null) {
                break missingId;
            }

            id = R.id.ipc_service_receive;
            TextView ipcServiceReceive = ViewBindings.findChildViewById(rootView, id);
            if (ipcServiceReceive == null) {
                break missingId;
            }

            id = R.id.record_mp4;
            RecordTimeView recordMp4 = ViewBindings.findChildViewById(rootView, id);
            if (recordMp4 == null) {
                break missingId;
            }

            id = R.id.talkback_container;
            FrameLayout talkbackContainer = ViewBindings.findChildViewById(rootView, id);
            if (talkbackContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.video_down_speed;
            TextView videoDownSpeed = ViewBindings.findChildViewById(rootView, id);
            if (videoDownSpeed == null) {
                break missingId;
            }

            id = R.id.video_full_screen;
            ImageView videoFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (videoFullScreen == null) {
                break missingId;
            }

            id = R.id.video_player;
            XCVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.video_resolution;
            FrameLayout videoResolution = ViewBindings.findChildViewById(rootView, id);
            if (videoResolution == null) {
                break missingId;
            }

            id = R.id.video_resolution_text;
            TextView videoResolutionText = ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionText == null) {
                break missingId;
            }

            id = R.id.video_toolbar;
            ConstraintLayout videoToolbar = ViewBindings.findChildViewById(rootView, id);
            if (videoToolbar == null) {
                break missingId;
            }

            id = R.id.wifi_signal;
            ImageView wifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (wifiSignal == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast here is the one place the root's
            // own type is checked.
            return new ActivityCarIpcBinding((ConstraintLayout) rootView, battery, batteryOuter, connState,
                    connStateText, ipcCustom, ipcRtt, ipcServiceReceive, recordMp4, talkbackContainer, toolbar,
                    videoDownSpeed, videoFullScreen, videoPlayer, videoResolution, videoResolutionText, videoToolbar,
                    wifiSignal);
        }
        // Example: if battery and battery_outer are found but conn_state is not, the break leaves
        // id equal to R.id.conn_state. getResourceName turns that into a name of the form
        // package:id/conn_state for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so the
        // failing layout id shows in the stack trace instead of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
