// Stand-in for the AMap 3D map SDK (com.amap.api.maps; its drawing is native): the map state, camera, markers and lines, no tiles drawn.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Turns the map's camera into the next one. */
public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
