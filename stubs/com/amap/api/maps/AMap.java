/*
 * Stand-in for AMap map SDK's com.amap.api.maps.AMap: the state of one MapView (camera, markers,
 * my-location settings and listeners), got from MapView.getMap(). The camera starts over Beijing
 * at zoom 10. With my-location enabled, the map locates as its MyLocationStyle says, from the
 * same setting as AMapLocationClient (SharedPreferences "amap_location", keys "latitude" and
 * "longitude"), and passes each position to the OnMyLocationChangeListener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final String PREFS_NAME = "amap_location";

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final UiSettings uiSettings;
    LatLng cameraTarget = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    boolean myLocationEnabled;
    Location myLocation;
    OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private boolean locating;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!locating) {
                return;
            }
            Location location = readLocation();
            boolean continuous = myLocationStyle.getMyLocationType() > 1;
            if (continuous) {
                handler.postDelayed(this, myLocationStyle.getInterval());
            } else {
                locating = false;
            }
            // When no position is stored, no listener is called here. AMap still calls it and
            // reports the failure as an error code in the Location's extras. The Locations built
            // here carry no extras at all.
            if (location == null) {
                return;
            }
            myLocation = location;
            // Every type from 1 up recentres the camera on each fix, including the NO_CENTER
            // types, which in AMap leave the camera where it is. Nothing here turns the map or the
            // dot with the bearing either.
            if (myLocationStyle.getMyLocationType() >= 1) {
                cameraTarget = new LatLng(location.getLatitude(), location.getLongitude());
            }
            mapView.invalidate();
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
        uiSettings = new UiSettings(mapView::invalidate);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(3, Math.min(20, update.zoom));
        }
        mapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView::invalidate);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) {
            myLocationStyle = style;
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startLocating();
        } else {
            stopLocating();
            myLocation = null;
            mapView.invalidate();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    void startLocating() {
        if (myLocationEnabled && !locating) {
            locating = true;
            handler.post(locate);
        }
    }

    void stopLocating() {
        locating = false;
        handler.removeCallbacks(locate);
    }

    private Location readLocation() {
        Context context = mapView.getContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Double latitude = readDouble(prefs.getAll().get("latitude"));
        Double longitude = readDouble(prefs.getAll().get("longitude"));
        if (latitude == null || longitude == null) {
            return null;
        }
        Location location = new Location("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static Double readDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
