/*
 * A ScrollView that first measures each child against the incoming width and a very large at-most
 * height. It then lets ScrollView measure as usual with the original specs, so the final size
 * comes from that second pass.
 */
package xywg.garbage.user.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure every child with an effectively unbounded height before the regular pass
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).measure(widthMeasureSpec, height);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
