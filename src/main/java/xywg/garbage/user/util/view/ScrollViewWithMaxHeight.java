/*
 * Caps a nested scroll view at half the screen height: its content may measure smaller, but never
 * taller, whatever height the parent offers.
 */
package xywg.garbage.user.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import xywg.garbage.user.util.ScreenUtil;

public final class ScrollViewWithMaxHeight extends NestedScrollView {

    public ScrollViewWithMaxHeight(Context context,
                                   AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST replaces the parent's height spec entirely, so a parent limit smaller than half
        // the screen is ignored.
        try {
            // 最大高度为屏幕高度的一半
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    ScreenUtil.getScreenHeight(getContext()) / 2, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If reading the screen height throws, the parent's original spec is used unchanged.
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
