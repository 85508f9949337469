/*
 * Stand-in for AMap map SDK's com.amap.api.maps.model.animation.RotateAnimation: turns a marker
 * from one angle to another (degrees) over the duration. The pivot is the marker's anchor on this
 * flat map, so the pivot arguments are kept only.
 */
package com.amap.api.maps.model.animation;

public class RotateAnimation extends Animation {

    private final float fromDegree;
    private final float toDegree;

    public RotateAnimation(float fromDegree, float toDegree, float pivotX, float pivotY, float pivotZ) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
    }

    public float getFromDegree() {
        return fromDegree;
    }

    public float getToDegree() {
        return toDegree;
    }
}
