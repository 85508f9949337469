/*
 * Stand-in for AMap map SDK's com.amap.api.maps.model.MyLocationStyle: how the map shows and
 * follows the user's position. Types 0 (show) and 1 (locate: also centre the map on it) locate
 * once; higher types keep locating every interval milliseconds and centre the map on each fix.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int myLocationType = 4;
    private long interval = 2000;
    private boolean showMyLocation = true;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean visible) {
        showMyLocation = visible;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
