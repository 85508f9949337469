/*
 * Timer task that moves a WheelView's scroll offset through a remaining distance in shrinking
 * steps, one step per run. It posts message 1000 after each step and cancels itself with message
 * 3000 when the distance is used up. A non-looping wheel also stops this way before it passes its
 * first or last item.
 */
package app.wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

    private final WheelView wheelView;
    private int initialVelocity;
    private int velocity;
    private int scrollStep;

    public SmoothScrollTask(WheelView wheelView, int revertVelocity) {
        this.wheelView = wheelView;
        initialVelocity = revertVelocity;
        // Integer.MAX_VALUE marks the velocity as not yet initialised
        velocity = Integer.MAX_VALUE;
        scrollStep = 0;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }
        // The step is a tenth of what remains, truncated toward zero but at least 1 in its
        // direction: 25 gives 2, 5 gives 1, and -5 gives -1.
        scrollStep = (int) ((float) velocity * 0.1F);
        if (scrollStep == 0) {
            if (velocity < 0)
                scrollStep = -1;
            else
                scrollStep = 1;
        }

        // No step exceeds what remains, so a start of 25 ends at 1 after moving 24, and a start of
        // 0 or ±1 moves nothing.
        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + scrollStep);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            @SuppressWarnings("NumericCastThatLosesPrecision") float top = (float) (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // A step that reaches either limit is undone before stopping, so the offset stays
            // strictly inside them.
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - scrollStep);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.getHandler().sendEmptyMessage(1000);
        velocity -= scrollStep;
    }
}
