// Stand-in for the AMap 3D map SDK (com.amap.api.maps; its drawing is native): the map state, camera, markers and lines, no tiles drawn.
package com.autonavi.amap.mapcore;

import com.amap.api.maps.model.LatLng;

/** Web Mercator world pixels at zoom level 20, the map engine's internal coordinates. */
public class MapProjection {
    private static final double WORLD_SIZE = 256.0 * (1 << 20);

    public static void lonlat2Geo(double longitude, double latitude, IPoint out) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        out.x = (int) Math.round((longitude + 180) / 360 * WORLD_SIZE);
        out.y = (int) Math.round((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD_SIZE);
    }

    public static LatLng geo2LonLat(int x, int y) {
        double longitude = x / WORLD_SIZE * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / WORLD_SIZE))));
        return new LatLng(latitude, longitude);
    }
}
