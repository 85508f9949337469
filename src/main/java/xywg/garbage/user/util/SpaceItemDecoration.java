/*
 * Adds either equal or per-side empty space around every RecyclerView item by filling in its
 * offsets.
 */
package xywg.garbage.user.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int left,top,right,bottom;
    /**
     * 设置四周同等间距
     * @param spacing
     */
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * 设置不同方向间距
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A nonzero spacing overrides all four sides. The four-argument constructor leaves spacing
        // at 0, so its per-side values apply, and a single-argument 0 gives no space at all. Each
        // item gets its own offsets, so with spacing 8 two neighbors end up 16 apart while the
        // list edges get 8.
        outRect.left = spacing==0 ? left : spacing;
        outRect.right = spacing==0 ? right : spacing;
        outRect.bottom = spacing==0 ? bottom : spacing;
        outRect.top = spacing==0 ? top : spacing;

    }
}
