package com.minotia.xcmapgoogle.tool;

import android.graphics.Point;

/**
 * Web Mercator world pixels at zoom level 20, the integer plane the moving overlay steps and turns
 * the marker in.
 */
public class XCMapProjection {
    private static final double WORLD_SIZE = 256.0 * (1 << 20);
    private static final double MAX_LATITUDE = 85.05112878;

    public static void lonlat2Geo(double longitude, double latitude, Point out) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        out.x = (int) Math.round((longitude + 180) / 360 * WORLD_SIZE);
        out.y = (int) Math.round((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD_SIZE);
    }

    public static void geo2LonLat(int x, int y, XCDPoint out) {
        out.x = x / WORLD_SIZE * 360 - 180;
        out.y = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / WORLD_SIZE))));
    }
}
