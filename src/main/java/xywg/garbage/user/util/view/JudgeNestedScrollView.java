package xywg.garbage.user.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that can hand its drags to its children: while needScroll is false (the tab bar has
 * reached the top) it takes no move events, so the lists in the pager below scroll instead.
 * Mostly sideways drags always go to the children, so the pager can still be swiped.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;

    private float downX;
    private float downY;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The down event always reaches NestedScrollView below, so that it can still start
                // a drag once needScroll is set again.
                break;
            case MotionEvent.ACTION_MOVE:
                if (!needScroll) {
                    return false;
                }
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
