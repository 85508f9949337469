/*
 * Stand-in for Android-PickerView's com.contrarywind.view.WheelView (contrarywind wheelview 4.x):
 * a vertical wheel of items, drawn flat, that the user drags or flings and that settles with one
 * item on the centre row. Flings and the settling run the project's app.wheel tasks
 * (WheelFlingListener, FlingScrollTask, SmoothScrollTask), which step the scroll offset and talk
 * back through getHandler(): message 1000 redraws, 2000 (fling over) settles on the nearest item,
 * 3000 (settled) reports the centre item to the OnItemSelectedListener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.gesture.WheelFlingListener;
import app.wheel.scroll.FlingScrollTask;
import app.wheel.scroll.SmoothScrollTask;

/**
 * Tracks its position as an item index, initPosition, plus a pixel offset, totalScrollY, so the
 * centre item is initPosition plus the offset divided by the row height, rounded, then wrapped on
 * a looping wheel or clamped otherwise. Drags change the offset directly in onTouchEvent. Flings,
 * settling and tap moves run as fixed-delay tasks on one daemon thread that every wheel shares.
 * Each wheel keeps at most one such task, because starting one cancels the last. Those tasks
 * report back through the main-looper handler, so redraws, settling and the listener call run on
 * the main thread. setAdapter resets the index and offset, so setCurrentItem has to come after it.
 */
public class WheelView extends View {

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_FLING_END = 2000;
    private static final int MSG_SELECTED = 3000;
    /** Rows shown; the middle one is the selection. */
    private static final int VISIBLE_ITEMS = 7;
    /** A touch shorter than this that hardly moved counts as a tap on a row. */
    private static final long TAP_TIMEOUT = 120;

    private static final ScheduledExecutorService EXECUTOR =
            Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "WheelView");
                thread.setDaemon(true);
                return thread;
            });

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_FLING_END:
                    settle();
                    break;
                case MSG_SELECTED:
                    // The settling task stops within a pixel, or early at an end of a
                    // non-looping wheel; the offset is put exactly on the chosen item.
                    if (itemHeight > 0) {
                        int rows = Math.round(totalScrollY / itemHeight);
                        if (!loop) {
                            rows = Math.max(-initPosition, Math.min(rows, getItemsCount() - 1 - initPosition));
                        }
                        totalScrollY = rows * itemHeight;
                    }
                    invalidate();
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final GestureDetector gestureDetector;
    private ScheduledFuture<?> future;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true;
    private boolean loop;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineSpacingMultiplier = 1.6f;
    private float itemHeight;

    private volatile float totalScrollY;
    private int initPosition;

    private float lastY;
    private float downY;
    private long downTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    // ---- members the app.wheel tasks use ----

    /** Starts a fling at the given vertical velocity (pixels per second, down is positive). */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        future = EXECUTOR.scheduleWithFixedDelay(new FlingScrollTask(this, velocityY), 0, 5,
                TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    // ---- set-up used by the pickers ----

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        cancelFuture();
        totalScrollY = 0;
        initPosition = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        int count = getItemsCount();
        initPosition = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        totalScrollY = 0;
        invalidate();
    }

    /** The item on the centre row. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return initPosition;
        }
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (loop) {
            position = ((position % count) + count) % count;
        } else {
            position = Math.max(0, Math.min(position, count - 1));
        }
        return position;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** True draws the label once, beside the centre row; false appends it to every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
    }

    /** Size in sp. */
    public final void setTextSize(float size) {
        if (size > 0) {
            float px = size * getResources().getDisplayMetrics().scaledDensity;
            paintOuter.setTextSize(px);
            paintCenter.setTextSize(px);
            measureItemHeight();
            requestLayout();
        }
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            measureItemHeight();
            requestLayout();
        }
    }

    private void measureItemHeight() {
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        if (textHeight <= 0) {
            // No font metrics (no real font backend): the text size stands in for the line.
            textHeight = paintCenter.getTextSize();
        }
        itemHeight = textHeight * lineSpacingMultiplier;
    }

    private String textOf(int position) {
        Object item = adapter.getItem(position);
        String text = item == null ? "" : String.valueOf(item);
        if (label != null && !centerLabel) {
            text = text + label;
        }
        return text;
    }

    // ---- scrolling ----

    /** Scrolls the rest of the way onto the nearest item. */
    private void settle() {
        if (itemHeight <= 0) {
            return;
        }
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        float distance = offset > itemHeight / 2 ? itemHeight - offset : -offset;
        smoothScroll((int) distance);
    }

    private void smoothScroll(int distance) {
        cancelFuture();
        future = EXECUTOR.scheduleWithFixedDelay(new SmoothScrollTask(this, distance), 0, 10,
                TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || getItemsCount() == 0) {
            return false;
        }
        boolean flung = gestureDetector.onTouchEvent(event);
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = SystemClock.uptimeMillis();
                cancelFuture();
                lastY = event.getRawY();
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    // A drag may overshoot an end by a third of an item, and settles back.
                    float slack = itemHeight / 3;
                    totalScrollY = Math.max(top - slack, Math.min(totalScrollY, bottom + slack));
                }
                invalidate();
                break;
            default:
                if (!flung) {
                    boolean tap = SystemClock.uptimeMillis() - downTime < TAP_TIMEOUT
                            && Math.abs(event.getY() - downY) < itemHeight / 2;
                    if (tap) {
                        // A tap moves the tapped row onto the centre.
                        float center = getHeight() / 2f;
                        int rows = Math.round((event.getY() - center) / itemHeight);
                        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
                        float snap = offset > itemHeight / 2 ? itemHeight - offset : -offset;
                        float target = totalScrollY + snap + rows * itemHeight;
                        if (!loop) {
                            target = Math.max(top, Math.min(target, bottom));
                        }
                        smoothScroll((int) (target - totalScrollY));
                    } else {
                        settle();
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    // ---- layout and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            wanted = Math.max(wanted, (int) paintCenter.measureText(textOf(i)));
        }
        if (label != null && centerLabel) {
            wanted += (int) paintCenter.measureText(label) * 2;
        }
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float fraction = totalScrollY - change * itemHeight;
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = initPosition + change + i;
            if (loop) {
                position = ((position % count) + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - fraction;
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            canvas.drawText(textOf(position), centerX, rowCenter + baselineShift, paint);
        }
        if (label != null && centerLabel) {
            String centre = textOf(getCurrentItem());
            float x = centerX + paintCenter.measureText(centre) / 2 + paintCenter.measureText(label) / 2 + 6;
            canvas.drawText(label, x, centerY + baselineShift, paintCenter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
