// Stand-in for the AMap 3D map SDK (com.amap.api.maps; its drawing is native): the map state, camera, markers and lines, no tiles drawn.
package com.amap.api.maps.model;

import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

public abstract class BasePointOverlay {
    public abstract LatLng getPosition();

    public abstract void setPosition(LatLng position);

    public abstract void setRotateAngle(float rotateAngle);

    public abstract float getRotateAngle();

    public abstract void setVisible(boolean visible);

    public abstract boolean isVisible();

    public abstract void remove();

    public void setAnimation(Object animation) {
    }

    /** The position given in the map's internal world coordinates. */
    public void setGeoPoint(IPoint point) {
        setPosition(MapProjection.geo2LonLat(point.x, point.y));
    }
}
