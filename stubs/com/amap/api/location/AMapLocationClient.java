/*
 * Stand-in for AMap location SDK's com.amap.api.location.AMapLocationClient. There is no AMap
 * service: the position is a setting, read on each fix from the app's SharedPreferences file
 * "amap_location": keys "latitude" and "longitude" (decimal degrees, stored as strings or floats),
 * and, when the option asks for the address, "address", "city" and "province" (strings). Without
 * latitude and longitude the fix fails with error code 12 and a message naming that file. Fixes
 * reach the listener on the main thread: one after startLocation for a once-only option, else one
 * every interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** The SharedPreferences file the position is read from. */
    public static final String PREFS_NAME = "amap_location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readLocation();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readLocation() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        Double latitude = readDouble(prefs, "latitude");
        Double longitude = readDouble(prefs, "longitude");
        if (latitude == null || longitude == null) {
            location.setErrorCode(12);
            location.setErrorInfo("no position set: SharedPreferences \"" + PREFS_NAME
                    + "\" has no latitude/longitude");
            return location;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if (option.isNeedAddress()) {
            location.setAddress(prefs.getString("address", ""));
            location.setCity(prefs.getString("city", ""));
            location.setProvince(prefs.getString("province", ""));
        }
        return location;
    }

    private static Double readDouble(SharedPreferences prefs, String key) {
        Object value = prefs.getAll().get(key);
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
