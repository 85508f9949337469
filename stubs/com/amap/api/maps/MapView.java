/*
 * Stand-in for AMap map SDK's com.amap.api.maps.MapView: a plain View that draws its AMap on a
 * Web Mercator projection: a light grid, the markers (their icons, turned by their rotate angle),
 * the my-location dot and, when enabled, the my-location button. No map tiles are fetched. A drag
 * pans the map; a tap on a clickable marker goes to the OnMarkerClickListener. The host passes on
 * its lifecycle: locating runs between onResume and onPause; onSaveInstanceState keeps the camera
 * for onCreate. It reads no attributes and needs no resources from the app.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private static final String STATE_LAT = "amap.camera.lat";
    private static final String STATE_LNG = "amap.camera.lng";
    private static final String STATE_ZOOM = "amap.camera.zoom";

    private final AMap map;
    private final Paint gridPaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean panning;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        gridPaint.setColor(0xFFDDE3E8);
        gridPaint.setStrokeWidth(1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LAT)) {
            map.cameraTarget = new LatLng(savedInstanceState.getDouble(STATE_LAT),
                    savedInstanceState.getDouble(STATE_LNG));
            map.zoom = savedInstanceState.getFloat(STATE_ZOOM);
        }
    }

    public void onResume() {
        map.startLocating();
    }

    public void onPause() {
        map.stopLocating();
    }

    public void onDestroy() {
        map.stopLocating();
        map.markers.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(STATE_LAT, map.cameraTarget.latitude);
        outState.putDouble(STATE_LNG, map.cameraTarget.longitude);
        outState.putFloat(STATE_ZOOM, map.zoom);
    }

    // ---- projection ----

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom) * getResources().getDisplayMetrics().density;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float screenX(LatLng position) {
        return (float) ((mercatorX(position.longitude) - mercatorX(map.cameraTarget.longitude)) * worldSize()
                + getWidth() / 2.0);
    }

    private float screenY(LatLng position) {
        return (float) ((mercatorY(position.latitude) - mercatorY(map.cameraTarget.latitude)) * worldSize()
                + getHeight() / 2.0);
    }

    private LatLng positionAt(double x, double y) {
        double size = worldSize();
        double mx = mercatorX(map.cameraTarget.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(map.cameraTarget.latitude) + (y - getHeight() / 2.0) / size;
        double longitude = mx * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }

    private float buttonRadius() {
        return 20 * getResources().getDisplayMetrics().density;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF5F3EF);
        float step = 64 * getResources().getDisplayMetrics().density;
        float originX = screenX(new LatLng(0, 0)) % step;
        float originY = screenY(new LatLng(0, 0)) % step;
        for (float x = originX; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = originY; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float x = screenX(marker.getPosition());
            float y = screenY(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            canvas.save();
            // Canvas.rotate turns clockwise, so a positive rotate angle turns the icon clockwise
            // here, while AMap counts a marker's rotate angle anticlockwise from north.
            canvas.rotate(marker.getRotateAngle(), x, y);
            if (icon != null) {
                // Anchored at the middle of the icon's bottom edge.
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                dotPaint.setColor(0xFFE53935);
                canvas.drawCircle(x, y - buttonRadius() / 2, buttonRadius() / 2, dotPaint);
            }
            canvas.restore();
        }
        if (map.myLocation != null && map.myLocationStyle.isMyLocationShowing()) {
            LatLng me = new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude());
            float x = screenX(me);
            float y = screenY(me);
            BitmapDescriptor icon = map.myLocationStyle.getMyLocationIcon();
            if (icon != null) {
                Bitmap bitmap = icon.getBitmap();
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
            } else {
                dotPaint.setColor(0xFF2196F3);
                canvas.drawCircle(x, y, buttonRadius() / 3, dotPaint);
            }
        }
        if (map.uiSettings.isMyLocationButtonEnabled()) {
            float r = buttonRadius();
            buttonPaint.setColor(Color.WHITE);
            canvas.drawCircle(r * 1.5f, getHeight() - r * 1.5f, r, buttonPaint);
            buttonPaint.setColor(0xFF2196F3);
            canvas.drawCircle(r * 1.5f, getHeight() - r * 1.5f, r / 3, buttonPaint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled. Pinch and double-tap leave the zoom
        // unchanged here, whereas AMap zooms on both by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                panning = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!panning && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    panning = true;
                }
                if (panning) {
                    map.cameraTarget = positionAt(getWidth() / 2.0 - (event.getX() - lastX),
                            getHeight() / 2.0 - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!panning) {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        float r = buttonRadius();
        if (map.uiSettings.isMyLocationButtonEnabled()
                && Math.hypot(x - r * 1.5f, y - (getHeight() - r * 1.5f)) <= r) {
            if (map.myLocation != null) {
                map.cameraTarget = new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude());
                invalidate();
            }
            return;
        }
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (!marker.isClickable() || marker.getPosition() == null) {
                continue;
            }
            float mx = screenX(marker.getPosition());
            float my = screenY(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            float halfWidth = icon != null ? icon.getWidth() / 2f : r / 2;
            float height = icon != null ? icon.getHeight() : r;
            if (x >= mx - halfWidth && x <= mx + halfWidth && y >= my - height && y <= my) {
                // The listener's return value is ignored. A false gets no default handling after
                // it, whereas AMap passes such a click on to the map.
                if (map.onMarkerClickListener != null) {
                    map.onMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }
}
