/*
 * Great-circle distance by the haversine formula on a sphere of the Earth's mean radius.
 */
package com.minotia.xcmapgoogle.tool;

import com.google.android.gms.maps.model.LatLng;

public class MapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    /** Great-circle distance in metres. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min(1, …) keeps rounding from pushing asin past 1 for nearly opposite points. One degree
        // of longitude on the equator gives R·π/180 ≈ 111195 m.
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a))));
    }
}
