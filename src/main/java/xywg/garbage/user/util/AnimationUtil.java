/*
 * Animates a view's height and opacity to collapse it. createHeightAnimator drives the height
 * frame by frame, measureView supplies the natural size to start from, and collapseView combines
 * the two with a fade. When the fade ends, collapseView restores the view and reports completion
 * through AnimationEndCallback. The view must already have layout params, because every height
 * change is written into them.
 */
package xywg.garbage.user.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 动画工具类
 */

public class AnimationUtil {
    /**
     * 提供高度属性动画
     */
    public static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the interpolated int into the height and then re-sets the
                // params. Re-setting them is what makes the parent lay the view out again;
                // changing the field alone would not request a layout.
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * 收起View带动画
     * 函数传入一个View，将其高度收起为0并同时淡出，结束后恢复原高度和透明度
     */
    public static void collapseView(final View view, final AnimationEndCallback callback) {
        // The start height is the measured unconstrained height, not the current on-screen height,
        // so a view clipped by its parent still starts from its full content size.
        final int[] originSize = measureView(view);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        animatorSet.playTogether(AnimationUtil.createHeightAnimator(view, originSize[1], 0),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Height and alpha are restored before the callback runs, so the callback sees the
                // view at its original height and full opacity. Unless the callback hides the
                // view, it shows again at full size.
                layoutParams.height = originSize[1];
                view.setLayoutParams(layoutParams);
                view.setAlpha(1f);
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 测量View
     *
     * @return 0表示宽 1表示高
     */
    public static int[] measureView(View view) {
        int[] size = new int[2];
        // 测量view
        int sizeWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int sizeHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the view report its full desired size with no limit from a parent.
        view.measure(sizeWidth, sizeHeight);
        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();
        return size;
    }

    /**
     * 动画结束的回调
     */
    public interface AnimationEndCallback {
        void onFinish();
    }
}
