// Stand-in for the AMap 3D map SDK (com.amap.api.maps; its drawing is native): the map state, camera, markers and lines, no tiles drawn.
package com.amap.api.maps.model;

public class Marker extends BasePointOverlay {
    private final MarkerOptions options;
    private final Runnable onRemove;
    private LatLng position;
    private float rotateAngle;
    private boolean visible = true;
    private boolean removed;
    private boolean infoWindowShown;
    private Object object;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
        this.position = options.getPosition();
        this.rotateAngle = options.getRotateAngle();
    }

    @Override public LatLng getPosition() { return position; }
    @Override public void setPosition(LatLng position) { this.position = position; }
    @Override public void setRotateAngle(float rotateAngle) { this.rotateAngle = rotateAngle; }
    @Override public float getRotateAngle() { return rotateAngle; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }
    @Override public boolean isVisible() { return visible; }

    @Override
    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            onRemove.run();
        }
    }

    public void destroy() {
        remove();
    }

    public boolean isRemoved() { return removed; }
    public MarkerOptions getOptions() { return options; }
    public String getTitle() { return options.getTitle(); }
    public String getSnippet() { return options.getSnippet(); }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }

    /**
     * In this stub, this only sets a flag and no info window is drawn, unlike the AMap SDK, which
     * shows the window over the marker.
     */
    public void showInfoWindow() {
        infoWindowShown = !removed && options.isInfoWindowEnable();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
