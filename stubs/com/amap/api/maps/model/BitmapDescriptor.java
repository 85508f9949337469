/*
 * Stand-in for AMap map SDK's com.amap.api.maps.model.BitmapDescriptor: the image of a marker or
 * of the my-location dot.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
