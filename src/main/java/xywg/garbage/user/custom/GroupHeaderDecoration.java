/*
 * Draws group title bands for a RecyclerView list, plus a pinned copy of the current group's title
 * at the top. The groups map is keyed by the position of each group's first item and drives
 * everything. getItemOffsets reserves headerHeight above those items and a divider gap below the
 * others, and onDraw paints each visible title band into that reserved gap. onDrawOver paints the
 * title of the group that owns the first visible item, pushing it up as the next group arrives.
 * Text placement depends on headerHeight and text size through textBaseline, which either setter
 * recomputes.
 */
package xywg.garbage.user.custom;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 按固定分组标题去分组
 *
 * 用于带有分组的列表
 *
 * @param <Group> 组对象
 * @param <Child> 子项对象
 */
public class GroupHeaderDecoration<Group, Child> extends RecyclerView.ItemDecoration {
    
    /**
     * 保存所有分组的信息，key值为RecyclerView的position
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, Group> groups = new HashMap<>();
    
    /**
     * 内容的背景画笔
     */
    protected Paint backgroundPaint;
    /**
     * 标题文字的画笔
     */
    protected Paint textPaint;
    
    /**
     * 标题的高度
     */
    protected int headerHeight;
    /**
     * 标题文字的字线基准线
     */
    protected float textBaseline;
    /**
     * 标题文字的左边距（或X轴），即标题文字距离屏幕左侧的距离
     */
    protected int textLeft;
    /**
     * 标题文字是否水平居中
     */
    protected boolean isCentered;
    /**
     * 分组的分割线高度
     */
    protected int dividerHeight;
    
    /**
     * Only the paints are set up here. headerHeight, dividerHeight and textLeft start at 0, so
     * headers take no space until setHeaderHeight is called.
     */
    public GroupHeaderDecoration() {
        initPaints();
    }
    
    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 背景默认使用灰色
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff5f7f8);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        // 标题文字默认为深灰色
        textPaint = new Paint();
        textPaint.setColor(0xff353535);
        textPaint.setAntiAlias(true);
    }
    
    /**
     * 获取text宽度的一半
     */
    protected float measureTextWidth(String text) {
        // Returns half the measured text bounds using integer division, so a 101 px wide title
        // gives 50. Callers subtract it from half the list width to center the title.
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width() / 2;
    }
    
    /**
     * 根据RecyclerView的position获取所对应的分组的信息
     */
    protected Group findGroupForPosition(int position) {
        // Walks back from position to the nearest key at or before it. With groups at 0 and 5,
        // position 3 gives group 0 and position 7 gives group 5. A negative position, or no key at
        // or below it, returns null.
        while (position >= 0) {
            if (groups.containsKey(position)) {
                return groups.get(position);
            }
            position--;
        }
        return null;
    }
    
    /**
     * 设置标题文字大小
     */
    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This baseline centers the text vertically in the band. With headerHeight 40, descent 5,
        // top -22 and bottom 6 it is 20 - 5 + 14 = 29. It uses the current headerHeight, so
        // setHeaderHeight must recompute it as well.
        textBaseline = (headerHeight / 2) -
                fontMetrics.descent + ((fontMetrics.bottom - fontMetrics.top) / 2);
    }
    
    /**
     * 设置标题文字的向右边的偏移量
     */
    public void setTextLeft(int offset, int index) {
        // Only offset is stored; textLeft becomes the title's x position whenever isCentered is
        // false.
        this.textLeft = offset;
    }
    
    /**
     * 绘制Header
     */
    protected void drawHeaders(Canvas canvas, RecyclerView parent) {
        // Visits only attached children, so bands are drawn only for group starts currently laid
        // out. Each band fills the gap applyItemOffsets reserved, from the view top minus margin
        // minus headerHeight down to that point. For example, top 100, margin 0 and header 40 fill
        // rows 60 to 100.
        final int recyclerViewLeft = parent.getPaddingLeft();
        final int recyclerViewRight = parent.getWidth() - parent.getPaddingRight();
        // 获取总的子项个数
        final int itemCount = parent.getChildCount();
        // 循环绘制内容、背景、以及标题告示
        for (int i = 0; i < itemCount; i++) {
            // 当前子项
            final View view = parent.getChildAt(i);
            // 当前子项的布局信息
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // 当前子项对应的position
            final int position = params.getViewLayoutPosition();
            // 根据position获取所对应的组信息
            if (groups.containsKey(position)) {//判断是不是分组第一个项
                // 背景漂移量
                final float offset = view.getTop()
                        - params.topMargin
                        - headerHeight;
                // 绘制内容、背景、以及标题告示
                canvas.drawRect(
                        recyclerViewLeft,
                        offset,
                        recyclerViewRight,
                        offset + headerHeight,
                        backgroundPaint);
                //文字
                String s = groups.get(params.getViewLayoutPosition()).toString();
                // The title is the group's toString(). Its x is textLeft, or half the list width
                // minus half the text width when centered.
                canvas.drawText(
                        s,
                        isCentered ? parent.getMeasuredWidth() / 2 - measureTextWidth(s) : textLeft,
                        offset + textBaseline,
                        textPaint);
            }
        }
    }
    
    /**
     * 设置子项的偏移量
     */
    protected void applyItemOffsets(Rect outRect,
                                    View view,
                                    RecyclerView parent,
                                    int itemPosition) {
        // A group's first item gets headerHeight of top space for its band. Every item gets
        // dividerHeight below it unless the next position starts a group. With groups at 0 and 3,
        // item 2 gets 0 and item 1 gets dividerHeight. With an empty map, every item gets only the
        // divider.
        if (groups.containsKey(itemPosition)) {
            outRect.set(0,
                    headerHeight,
                    0,
                    // 当有下一个分组是时，移除分割线
                    groups.containsKey(itemPosition + 1) ? 0 : dividerHeight);
        } else {
            outRect.set(0,
                    0,
                    0,
                    // 当有下一个分组是时，移除分割线
                    groups.containsKey(itemPosition + 1) ? 0 : dividerHeight);
        }
    }
    
    /**
     * 设置背景颜色
     */
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }
    
    /**
     * 分组列表头部标签
     */
    protected void drawStickyHeader(Canvas canvas, RecyclerView parent) {
        //当前是第几个项
        final int itemPosition = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        // The cast requires a LinearLayoutManager. A value of -1 means no item is visible, so
        // nothing is pinned.
        if (itemPosition == -1) {
            return;
        }
        //获取当前分组
        final Group groupData = findGroupForPosition(itemPosition);
        // If no group key exists at or before the first visible item, for example for items above
        // the first group, no sticky header is drawn.
        if (groupData == null) {
            return;
        }
        //获取分组文字
        final String title = groupData.toString();
        // An empty toString() title also suppresses the pinned header.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        boolean flag = false;
        //获取当前项下一个分组
        final Group nextGroupData = findGroupForPosition(itemPosition + 1);
        // When the next item already belongs to another group, the pinned header is pushed up as
        // that group's band arrives rather than overlapping it.
        if (nextGroupData != null && !groupData.equals(nextGroupData)) {
            //获取(itemPosition)的ViewHolder
            final RecyclerView.ViewHolder holder = parent
                    .findViewHolderForLayoutPosition(itemPosition);
            final View child = holder.itemView;
            // The push starts once the first visible item's bottom rises above headerHeight. Top
            // -30 and height 50 give a bottom of 20, so with header 40 the canvas shifts up by 20.
            if (child.getTop() + child.getMeasuredHeight() < headerHeight) {
                //保存初始化的canvas空间
                canvas.save();
                // flag records that a save happened, so restore runs only in that case and save
                // and restore stay balanced.
                flag = true;
                canvas.translate(0, child.getTop() + child.getMeasuredHeight() - headerHeight);
            }
        }
        // 背景漂移量
        final int offset = parent.getPaddingTop();
        // 内容的左右边界
        final int recyclerViewLeft = parent.getPaddingLeft();
        // The pinned band sits just below the list's top padding and spans the width between the
        // side paddings.
        final int recyclerViewRight = parent.getWidth() - parent.getPaddingRight();
        // 绘制内容、背景、以及标题告示
        canvas.drawRect(
                recyclerViewLeft,
                offset,
                recyclerViewRight,
                offset + headerHeight,
                backgroundPaint);
        canvas.drawText(
                title,
                isCentered ? parent.getMeasuredWidth() / 2 - measureTextWidth(title) : textLeft
                , offset + textBaseline,
                textPaint);
        if (flag) {
            canvas.restore();
        }
    }
    
    /**
     * 是否悬停Header
     *
     * @param stickyHeaderEnabled 悬停则为 true, 否则为 false
     */
    public void setStickyEnabled(boolean stickyHeaderEnabled) {
    
    }
    
    /**
     * 设置标题文字是否居中
     */
    public void setCentered(boolean centered) {
        isCentered = centered;
    }
    
    /**
     * 设置分割线高度
     */
    public void setDividerHeight(int height) {
        dividerHeight = height;
    }
    
    /**
     * 设置标题高度
     */
    public void setHeaderHeight(int headerHeight) {
        // Also recomputes textBaseline from the current text size. Whichever of this and
        // setTextSize runs last yields a baseline matching both values.
        this.headerHeight = headerHeight;
        // 标题文字的基准线位置【必须在设置标题高度与字号大小之后】
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textBaseline = (this.headerHeight / 2) -
                fontMetrics.descent + ((fontMetrics.bottom - fontMetrics.top) / 2);
    }
    
    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets use the adapter position while drawing uses the layout position; both must match
        // the keys stored in groups.
        applyItemOffsets(outRect, view, parent, parent.getChildViewHolder(view).getAdapterPosition());
    }
    
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // onDraw paints beneath the items, filling the gaps reserved above group starts.
        drawHeaders(c, parent);
    }
    
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // onDrawOver paints above the items, so the pinned header covers whatever scrolls
        // underneath it.
        drawStickyHeader(c, parent);
    }
    
}
