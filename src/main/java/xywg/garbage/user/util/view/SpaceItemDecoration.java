/*
 * Gives RecyclerView items offsets on all four sides: one uniform spacing, or separate left, top,
 * right and bottom values, chosen in getItemOffsets on each layout pass.
 */
package xywg.garbage.user.util.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A non-zero spacing overrides the four per-side fields. The per-side constructor leaves it at
     * 0, so its own values apply.
     */
    private int spacing;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: new SpaceItemDecoration(8) gives 8 px on every side. (0, 4, 0, 4) keeps spacing
        // at 0, so top and bottom get 4 and left and right get 0.
        outRect.left = spacing == 0 ? left : spacing;
        outRect.right = spacing == 0 ? right : spacing;
        outRect.bottom = spacing == 0 ? bottom : spacing;
        outRect.top = spacing == 0 ? top : spacing;
    }
}
