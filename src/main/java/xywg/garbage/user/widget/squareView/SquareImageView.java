/*
 * Keeps an image view square by measuring it with the width spec for both sides, so its height
 * follows its width; the three constructors only pass their arguments through.
 */
package xywg.garbage.user.widget.squareView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the width spec is used for both sides to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
