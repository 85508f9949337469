/*
 * Timer task that runs one step of a fling on a WheelView per call. Each run shifts the wheel's
 * total scroll offset by a velocity that shrinks by 20, then posts message 1000 to the wheel's
 * handler. It cancels itself with message 2000 once the speed is 20 or below. On a non-looping
 * wheel it clamps the offset at the first and last item and bounces back.
 */
package app.wheel.scroll;

import android.os.Handler;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingScrollTask extends TimerTask {

    private final WheelView wheelView;
    private final float initialVelocity;
    private float velocity;

    public FlingScrollTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;
        // Integer.MAX_VALUE marks the velocity as not yet initialised
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // The first run clamps the speed to 2000 and keeps its sign: 3500 becomes 2000, -3500
            // becomes -2000, and 1500 stays 1500.
            if (Math.abs(initialVelocity) > 2000F) {
                velocity = initialVelocity > 0 ? 2000F : -2000F;
            } else {
                velocity = initialVelocity;
            }
        }

        Handler handler;
        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            handler = wheelView.getHandler();
            handler.sendEmptyMessage(2000);
            return;
        }

        // Each run moves by a hundredth of the velocity, truncated, so 2000 moves 20, and a
        // positive velocity lowers totalScrollY.
        int velocityTmp = (int) ((velocity) / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - velocityTmp);

        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            @SuppressWarnings("NumericCastThatLosesPrecision") float top = (float) (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that limit becomes the offset before this step, so
            // the check below pulls the wheel back to it.
            if (((double) wheelView.getTotalScrollY() -
                    ((double) itemHeight * 0.25) < top)) {
                top = wheelView.getTotalScrollY() + velocityTmp;
            } else if (((double) wheelView.getTotalScrollY() +
                    ((double) itemHeight * 0.25) > bottom)) {
                bottom = wheelView.getTotalScrollY() + velocityTmp;
            }

            // Hitting a limit sets the velocity to ±40, which decays to ±20 below, so the next run
            // stops the fling.
            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40;
            }
        }

        // Starting from 2000, this decay reaches 20 after 99 runs, and the next run's stop check
        // ends the task.
        if (velocity < 0F)
            velocity += 20;
        else
            velocity -= 20F;
        handler = wheelView.getHandler();
        handler.sendEmptyMessage(1000);
    }
}
