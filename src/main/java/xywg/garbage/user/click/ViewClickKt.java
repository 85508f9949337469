/*
 * Wraps a view's click handling so each tap disables the view, runs the callback, and then
 * re-enables the view after a short delay. Repeat taps in between are dropped.
 */
package xywg.garbage.user.click;

import android.view.View;

public final class ViewClickKt {
    public static final void setDebouncedClickListener(View view, OnViewClickListener onOnClickListener, boolean isAnim) {
        view.setOnClickListener(
                (View v) -> {
                    // Disabling first means later taps are ignored while the callback runs and
                    // until the delayed re-enable below. The listener receives the wrapped view,
                    // not v.
                    view.setClickable(false);
                    onOnClickListener.onClick(view);
                    // The delay is 10 ms when isAnim is true and 600 ms otherwise. The re-enable
                    // is posted to the view's own message queue.
                    view.postDelayed(() -> enableClickable(view), isAnim ? 10L : 600L);
                });
    }

    // 默认参数版本：未传入 isAnim 时为 false
    public static void setDebouncedClickListener(View view, OnViewClickListener listener, boolean isAnim, int mask, Object marker) {
        // Bit 2 of mask marks isAnim as not supplied and forces it to false. For example, mask 2
        // overrides a passed true, while mask 0 keeps it.
        if ((mask & 2) != 0) {
            isAnim = false;
        }
        setDebouncedClickListener(view, listener, isAnim);
    }

    // Name the Kotlin compiler gives the default-argument bridge; Java callers use it.
    public static void setDebouncedClickListener$default(View view, OnViewClickListener listener, boolean isAnim, int mask, Object marker) {
        setDebouncedClickListener(view, listener, isAnim, mask, marker);
    }

    private static final void enableClickable(View view) {
        view.setClickable(true);
    }
}
