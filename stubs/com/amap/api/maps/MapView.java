// Stand-in for the AMap 3D map SDK (com.amap.api.maps; its drawing is native): the map state, camera, markers and lines, no tiles drawn.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final int TAP_SLOP = 48;

    private final AMap map;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    /** A tap goes to the marker under it, else to the map; touches go to the touch listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub, touches never pan, zoom or rotate the camera, unlike the AMap SDK, where
        // drag and pinch gestures move the map. Here a touch only reaches the touch listener, and
        // a short tap reaches the marker or map click listeners.
        if (map.onMapTouchListener != null) {
            map.onMapTouchListener.onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < TAP_SLOP && Math.abs(event.getY() - downY) < TAP_SLOP) {
            for (Marker marker : map.getMapScreenMarkers()) {
                if (marker.getPosition() == null || !marker.isVisible()) {
                    continue;
                }
                Point point = map.getProjection().toScreenLocation(marker.getPosition());
                if (Math.abs(point.x - event.getX()) < TAP_SLOP && Math.abs(point.y - event.getY()) < TAP_SLOP) {
                    if (map.onMarkerClickListener != null && map.onMarkerClickListener.onMarkerClick(marker)) {
                        return true;
                    }
                    marker.showInfoWindow();
                    return true;
                }
            }
            if (map.onMapClickListener != null) {
                map.onMapClickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
            }
        }
        return true;
    }
}
