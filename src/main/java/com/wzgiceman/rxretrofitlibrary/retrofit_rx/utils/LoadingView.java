/*
 * Draws a white arc spanning 270 degrees that moves 10 degrees each frame. It schedules its own
 * redraw about every 16 ms while visible, so the spinner turns without an Animator.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinning arc of the loading dialog.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int startAngle = 0;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the 6 px stroke width so that the arc's stroke stays inside the view's bounds.
        rect.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(rect, startAngle, 270, false, paint);
        // The modulo keeps the angle in the range 0 to 350: 350 + 10 wraps to 0.
        startAngle = (startAngle + 10) % 360;
        // Once the view is hidden, no further frame is scheduled.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
