/*
 * Stand-in for AMap map SDK's com.amap.api.maps.model.Marker: one marker on the map, made by
 * AMap.addMarker. startAnimation runs the animation set on it (a rotation) and redraws the map on
 * each step.
 */
package com.amap.api.maps.model;

import android.animation.ValueAnimator;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.RotateAnimation;

public final class Marker {

    private final MarkerOptions options;
    private final Runnable redraw;
    private boolean clickable = true;
    private boolean infoWindowEnable = true;
    private float rotateAngle;
    private Animation animation;

    /** redraw is called whenever the marker's look changes. */
    public Marker(MarkerOptions options, Runnable redraw) {
        this.options = options;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public boolean startAnimation() {
        if (!(animation instanceof RotateAnimation)) {
            return false;
        }
        RotateAnimation rotate = (RotateAnimation) animation;
        ValueAnimator animator = ValueAnimator.ofFloat(rotate.getFromDegree(), rotate.getToDegree());
        animator.setDuration(rotate.getDuration());
        animator.setInterpolator(rotate.getInterpolator());
        animator.addUpdateListener(a -> {
            rotateAngle = (Float) a.getAnimatedValue();
            redraw.run();
        });
        animator.start();
        return true;
    }
}
