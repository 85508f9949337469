/*
 * Stand-in for AMap map SDK's com.amap.api.maps.UiSettings: the map's own controls. The
 * my-location button is a round button in the map's lower left corner that centres the map on the
 * last position found.
 */
package com.amap.api.maps;

public final class UiSettings {

    private final Runnable redraw;
    private boolean myLocationButtonEnabled;

    UiSettings(Runnable redraw) {
        this.redraw = redraw;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        redraw.run();
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
