/*
 * Draws a white outlined circle that sweeps in counterclockwise and then a two-stroke check mark
 * inside it, advancing the animation by a fixed step on each redraw. onLayout calls init to derive
 * the paint and geometry from the current width, startAnimation resets the progress state and
 * schedules the first frame, and each onDraw call moves the state forward and schedules the next
 * frame. Nothing is drawn until startAnimation has run, because progress starts at -1.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.R;

/**
 * function: 描画校验
 */

public class DrawCheckMarkView extends View {

    private float mViewWidth;
    private Paint mPaint;
    private int mCenterX;
    private int mRadius;
    private int mCheckStartX;
    /**
     * Arc progress in percent; -1 means idle, 0 to 100 means the circle is being drawn, and 100 or
     * more means the strokes are being drawn.
     */
    private int mProgress = -1;
    private int mLine1X = 0;
    private int mLine1Y = 0;
    private int mLine2X = 0;
    private int mLine2Y = 0;
    /**
     * Set once the second stroke has been seeded from the end of the first, so that copy happens
     * only on the first frame of that stroke.
     */
    private boolean secLineFinish = false;

    public final static int LAST_TIME = 1600;
    private static final int delayTime = 1;
    private static final int mStep = 4;
    private static final int mLineWidth = 3;
    private RectF mRectF;

    public DrawCheckMarkView(Context context) {
        super(context);
    }

    public DrawCheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawCheckMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void init() {
        mViewWidth = getWidth();
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.color_white));
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mCenterX = (int) (mViewWidth / 2);
        // The radius leaves room for the stroke width; for a width of 100 this gives center 50,
        // radius 47, stroke start 30, and a bounding box of 3 to 97.
        mRadius = (int) (mViewWidth / 2) - mLineWidth;
        mCheckStartX = (int) (mCenterX - (mViewWidth / 5));

        // The center x is used as the y coordinate too, so the circle sits at (mCenterX,
        // mCenterX).
        mRectF = new RectF(mCenterX - mRadius, mCenterX - mRadius, mCenterX + mRadius, mCenterX + mRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress >= 0) {
            if (mProgress < 100) {
                mProgress += mStep;//进度条
            }
            // Integer math gives sweep angles in 14.4-degree steps from 0 to -360, reached after
            // 25 frames of 4.
            canvas.drawArc(mRectF, 235.0F, -360 * mProgress / 100, false, mPaint);
            if (mProgress >= 100) {   //进度条加载完开始划对号
                // The first stroke runs diagonally down and to the right until it reaches a third
                // of the radius; with radius 47 it stops at 16 after four steps.
                if (mLine1X < mRadius / 3) {
                    mLine1X += mStep;
                    mLine1Y += mStep;

                }
                canvas.drawLine(mCheckStartX, mCenterX, mCheckStartX + mLine1X, mCenterX + mLine1Y, mPaint);
                //画第二根线
                if (mLine1X >= mRadius / 3) {

                    if (!secLineFinish) {
                        mLine2X = mLine1X;
                        mLine2Y = mLine1Y;
                        secLineFinish = true;
                    }
                    mLine2X += mStep;
                    mLine2Y -= mStep;
                    // The second stroke starts at the first stroke's end, shifted 1 pixel left,
                    // and rises to the right.
                    canvas.drawLine(mCheckStartX + mLine1X - 1, mCenterX + mLine1Y, mCheckStartX + mLine2X, mCenterX + mLine2Y, mPaint);
                }
            }
            // Frames keep coming until the second stroke passes the radius; with radius 47 this
            // stops once mLine2X reaches 48.
            if (mLine2X <= mRadius) {
                postInvalidateDelayed(delayTime);
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry depends on getWidth, so it is recomputed here whenever the layout changes.
        init();
    }

    /**
     * start animation
     */
    public void startAnimation() {
        mProgress = 0;
        mLine1X = 0;
        mLine1Y = 0;
        mLine2X = 0;
        mLine2Y = 0;
        secLineFinish = false;
        postInvalidateDelayed(delayTime);
    }
}
