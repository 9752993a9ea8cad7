/*
 * Wraps the layout R.layout.activity_car_route_detail, whose root is a LinearLayout, and exposes
 * eighteen required child views as typed final fields. These include the custom XCMapView and
 * VerticalSeekBar. Both inflate overloads create the tree from the layout and pass its root to
 * bind. bind can also be used on an already inflated tree. bind resolves the children one id at a
 * time in a fixed order, throws as soon as one is missing, and builds the object only once all
 * eighteen are present.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.CommonToolBar;
import com.xc.august.smart.widge.camera.VerticalSeekBar;
import com.xc.august.smart.widge.map.XCMapView;

public final class ActivityCarRouteDetailBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot. It is set only from the view
     * bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout carLocationContainer;

    @NonNull
    public final ImageButton carRouteBackwardView;

    @NonNull
    public final ImageButton carRouteForwardView;

    @NonNull
    public final LinearLayout carRouteInstantLayout;

    @NonNull
    public final TextView carRouteInstantPosView;

    @NonNull
    public final LinearLayout carRouteInstantSpeedContainer;

    @NonNull
    public final TextView carRouteInstantSpeedView;

    @NonNull
    public final TextView carRouteInstantTimeView;

    @NonNull
    public final XCMapView carRouteMapView;

    @NonNull
    public final LinearLayout carRoutePlayClick;

    @NonNull
    public final ImageButton carRoutePlayImage;

    @NonNull
    public final TextView carRoutePlayText;

    @NonNull
    public final ImageButton carRoutePosView;

    @NonNull
    public final TextView carRouteReplay;

    @NonNull
    public final LinearLayout carRouteReplayClick;

    @NonNull
    public final VerticalSeekBar carRouteSeekBar;

    @NonNull
    public final LinearLayout carRouteSeekLayout;

    @NonNull
    public final CommonToolBar toolbar;

    /**
     * Only bind calls this, and it passes nothing but views it has already found, so no field of a
     * finished instance is null.
     */
    private ActivityCarRouteDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout carLocationContainer, @NonNull ImageButton carRouteBackwardView,
            @NonNull ImageButton carRouteForwardView, @NonNull LinearLayout carRouteInstantLayout,
            @NonNull TextView carRouteInstantPosView, @NonNull LinearLayout carRouteInstantSpeedContainer,
            @NonNull TextView carRouteInstantSpeedView, @NonNull TextView carRouteInstantTimeView,
            @NonNull XCMapView carRouteMapView, @NonNull LinearLayout carRoutePlayClick,
            @NonNull ImageButton carRoutePlayImage, @NonNull TextView carRoutePlayText,
            @NonNull ImageButton carRoutePosView, @NonNull TextView carRouteReplay,
            @NonNull LinearLayout carRouteReplayClick, @NonNull VerticalSeekBar carRouteSeekBar,
            @NonNull LinearLayout carRouteSeekLayout, @NonNull CommonToolBar toolbar) {
        this.rootView = rootView;
        this.carLocationContainer = carLocationContainer;
        this.carRouteBackwardView = carRouteBackwardView;
        this.carRouteForwardView = carRouteForwardView;
        this.carRouteInstantLayout = carRouteInstantLayout;
        this.carRouteInstantPosView = carRouteInstantPosView;
        this.carRouteInstantSpeedContainer = carRouteInstantSpeedContainer;
        this.carRouteInstantSpeedView = carRouteInstantSpeedView;
        this.carRouteInstantTimeView = carRouteInstantTimeView;
        this.carRouteMapView = carRouteMapView;
        this.carRoutePlayClick = carRoutePlayClick;
        this.carRoutePlayImage = carRoutePlayImage;
        this.carRoutePlayText = carRoutePlayText;
        this.carRoutePosView = carRoutePosView;
        this.carRouteReplay = carRouteReplay;
        this.carRouteReplayClick = carRouteReplayClick;
        this.carRouteSeekBar = carRouteSeekBar;
        this.carRouteSeekLayout = carRouteSeekLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCarRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root, which
        // bind needs. Giving the parent still lets the root's layout attributes be turned into
        // params for that parent type.
        View root = inflater.inflate(R.layout.activity_car_route_detail, parent, false);
        if (attachToParent) {
            // Attaching happens here, separately, so the returned view stays the layout root
            // rather than becoming the parent.
            parent.addView(root);
        }
        // If bind then throws for a missing view, the root has already been added to parent and
        // stays there.
        return bind(root);
    }

    @NonNull
    public static ActivityCarRouteDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every failed lookup breaks out of this labeled block. Only a full run of all eighteen
        // lookups reaches the return, and every other path falls through to the throw after the
        // block.
        missingId: {
            // Writing the id into the shared variable before the lookup is what lets the code
            // after the block report exactly which view was absent.
            id = R.id.car_location_container;
            // findChildViewById returns null when nothing under rootView has this id. A view found
            // with this id but of another class fails the assignment with ClassCastException.
            LinearLayout carLocationContainer = ViewBindings.findChildViewById(rootView, id);
            if (carLocationContainer == null) {
                break missingId;
            }

            id = R.id.car_route_backward_view;
            ImageButton carRouteBackwardView = ViewBindings.findChildViewById(rootView, id);
            if (carRouteBackwardView == null) {
                break missingId;
            }

            id = R.id.car_route_forward_view;
            ImageButton carRouteForwardView = ViewBindings.findChildViewById(rootView, id);
            if (carRouteForwardView == null) {
                break missingId;
            }

            id = R.id.car_route_instant_layout;
            LinearLayout carRouteInstantLayout = ViewBindings.findChildViewById(rootView, id);
            if (carRouteInstantLayout == null) {
                break missingId;
            }

            id = R.id.car_route_instant_pos_view;
            TextView carRouteInstantPosView = ViewBindings.findChildViewById(rootView, id);
            if (carRouteInstantPosView == null) {
                break missingId;
            }

            id = R.id.car_route_instant_speed_container;
            LinearLayout carRouteInstantSpeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (carRouteInstantSpeedContainer == null) {
                break missingId;
            }

            id = R.id.car_route_instant_speed_view;
            TextView carRouteInstantSpeedView = ViewBindings.findChildViewById(rootView, id);
            if (carRouteInstantSpeedView == null) {
                break missingId;
            }

            id = R.id.car_route_instant_time_view;
            TextView carRouteInstantTimeView = ViewBindings.findChildViewById(rootView, id);
            if (carRouteInstantTimeView == null) {
                break missingId;
            }

            id = R.id.car_route_map_view;
            // XCMapView is checked like any other view. Only its presence and class matter here.
            XCMapView carRouteMapView = ViewBindings.findChildViewById(rootView, id);
            if (carRouteMapView == null) {
                break missingId;
            }

            id = R.id.car_route_play_click;
            LinearLayout carRoutePlayClick = ViewBindings.findChildViewById(rootView, id);
            if (carRoutePlayClick == null) {
                break missingId;
            }

            id = R.id.car_route_play_image;
            ImageButton carRoutePlayImage = ViewBindings.findChildViewById(rootView, id);
            if (carRoutePlayImage == null) {
                break missingId;
            }

            id = R.id.car_route_play_text;
            TextView carRoutePlayText = ViewBindings.findChildViewById(rootView, id);
            if (carRoutePlayText == null) {
                break missingId;
            }

            id = R.id.car_route_pos_view;
            ImageButton carRoutePosView = ViewBindings.findChildViewById(rootView, id);
            if (carRoutePosView == null) {
                break missingId;
            }

            id = R.id.car_route_replay;
            TextView carRouteReplay = ViewBindings.findChildViewById(rootView, id);
            if (carRouteReplay == null) {
                break missingId;
            }

            id = R.id.car_route_replay_click;
            LinearLayout carRouteReplayClick = ViewBindings.findChildViewById(rootView, id);
            if (carRouteReplayClick == null) {
                break missingId;
            }

            id = R.id.car_route_seek_bar;
            // Declared as VerticalSeekBar, so a plain SeekBar carrying this id would fail the
            // assignment rather than be accepted.
            VerticalSeekBar carRouteSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (carRouteSeekBar == null) {
                break missingId;
            }

            id = R.id.car_route_seek_layout;
            LinearLayout carRouteSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (carRouteSeekLayout == null) {
                break missingId;
            }

            // R.id.toolbar is the same resource constant the other bindings use for their
            // toolbars. This lookup still only sees views under this root.
            id = R.id.toolbar;
            CommonToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all eighteen checks pass. The LinearLayout cast is the one check
            // on the root's own type.
            return new ActivityCarRouteDetailBinding((LinearLayout) rootView, carLocationContainer,
                    carRouteBackwardView, carRouteForwardView, carRouteInstantLayout, carRouteInstantPosView,
                    carRouteInstantSpeedContainer, carRouteInstantSpeedView, carRouteInstantTimeView,
                    carRouteMapView, carRoutePlayClick, carRoutePlayImage, carRoutePlayText,
                    carRoutePosView, carRouteReplay, carRouteReplayClick, carRouteSeekBar,
                    carRouteSeekLayout, toolbar);
        }
        // Example: if everything up to car_route_play_text is found but car_route_pos_view is
        // missing, id holds R.id.car_route_pos_view. Its name, of the form
        // package:id/car_route_pos_view, ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException with the resource name, so the failing id
        // is readable in logs rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
