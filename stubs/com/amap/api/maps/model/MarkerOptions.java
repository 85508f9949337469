/*
 * Stand-in for AMap map SDK's com.amap.api.maps.model.MarkerOptions: what AMap.addMarker makes a
 * marker from.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;
    private boolean draggable;
    private BitmapDescriptor icon;
    private boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Flat markers lie on the map instead of facing the viewer; on this flat map both look alike. */
    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
