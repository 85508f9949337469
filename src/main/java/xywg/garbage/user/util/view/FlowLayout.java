/*
 * Arranges child views in wrapped rows. onMeasure measures each visible child and groups the
 * children left to right into Line objects, starting a new line when the next child would pass the
 * available width. onLayout then places each stored line below the previous one. The lines list
 * and current-line fields are rebuilt on every measure, so layout uses the latest measure pass.
 * bindItems fills the layout from a list through an ItemBinder, and the spacing and alignment
 * setters schedule a new layout on the main thread.
 */
package xywg.garbage.user.util.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * The line being filled during measurement; startNewLine moves it into lines.
     */
    private Line currentLine = null;
    private int horizontalSpacing = 20;

    private int verticalSpacing = 20;

    /**
     * Running width of the current line, counting each added child plus one horizontal spacing
     * after it.
     */
    private int currentLineWidth = 0;

    private final List<Line> lines = new ArrayList<>();

    /**
     * Alignment code read by Line.layoutViews; the initial 1 lays lines out from the start.
     */
    private int alignment = 1;

    /**
     * Once lines holds this many lines, measurement stops and the remaining children get no
     * position. The initial value leaves the count unbounded in practice.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int dpToPx(Context context, float dp) {
        // Truncates toward zero; for example, 8dp at density 2.75 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Stores the current line and opens an empty one. Once maxLines is reached it returns false
     * and leaves currentLine as the stored line, which tells onMeasure to stop.
     */
    private boolean startNewLine() {
        lines.add(currentLine);
        if (lines.size() < maxLines) {
            currentLine = new Line();
            currentLineWidth = 0;
            return true;
        }
        return false;
    }

    private void postLayout() {
        // Posting to the main looper lets the setters run from any thread and defers requestLayout
        // until the current message has run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    private void resetLines() {
        lines.clear();
        currentLine = new Line();
        currentLineWidth = 0;
    }

    public void bindItems(List<?> items, int layoutId, ItemBinder itemBinder) {
        // A null list returns early and keeps any views already shown.
        if (items == null) {
            return;
        }
        removeAllViews();
        // Every bind resets both spacings to 8dp; the setters schedule a relayout only when the
        // value actually changes.
        int space = dpToPx(getContext(), 8);
        setHorizontalSpacing(space);
        setVerticalSpacing(space);
        int size = items.size();
        for (int position = 0; position < size; position++) {
            Object item = items.get(position);
            // Inflating without a parent leaves out the root's XML layout params, so addView gives
            // each item the ViewGroup default params.
            View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            ViewHolder holder = new ViewHolder(view);
            // The binder runs before addView, so it sees the item view unattached.
            itemBinder.bind(item, holder, view, position);
            addView(view);
        }
    }

    /**
     * 流式布局的布局过程
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        {
            // topOffset holds the left padding and is the x where every line begins; leftOffset
            // holds the top padding and is the y of the current line.
            int topOffset = getPaddingLeft();
            int leftOffset = getPaddingTop();
            int size = lines.size();

            Line line;
            for (int i = 0; i < size; i++) {
                line = lines.get(i);
                line.layoutViews(topOffset, leftOffset);
                // Each line starts one line height plus verticalSpacing lower. With top padding
                // 10, line heights 40 and 30 and spacing 20, lines start at y 10 and 70.
                leftOffset = leftOffset + line.lineHeight + verticalSpacing;
            }
        }
    }

    /**
     * 测量用户设置的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for children inside the padding, and the width at which lines wrap.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Lines are rebuilt from scratch on each pass, so placement depends only on the latest
        // measurement.
        resetLines();
        int childViewCount = this.getChildCount();
        int childWidthMode;
        int childHeightMode;
        View child;
        for (int i = 0; i < childViewCount; ++i) {
            child = this.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // An exact parent size becomes AT_MOST, so children take their own size up to the
            // available space instead of filling it; other modes pass through unchanged.
            childWidthMode = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode;
            childHeightMode = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode;
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, childWidthMode);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(availableHeight, childHeightMode);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            if (currentLine == null) {
                currentLine = new Line();
            }
            int childWidth = child.getMeasuredWidth();
            // The child width is added before the fit test. With available width 100, spacing 8
            // and three 40-wide children: the first gives 40 then 48, and the second gives 88 then
            // 96 and stays on the line. The third makes 136, so a new line starts, which it leaves
            // at 48.
            currentLineWidth += childWidth;
            if (currentLineWidth <= availableWidth) {
                currentLine.add(child);
                currentLineWidth += horizontalSpacing;
                // When the trailing spacing reaches the edge, the line is closed at once so that
                // the next child opens a fresh line.
                if (currentLineWidth >= availableWidth) {
                    if (!startNewLine()) {
                        break;
                    }
                }
            } else {
                // A child wider than the space still gets an empty line to itself, so an oversized
                // child is neither dropped nor retried forever.
                if (currentLine.getViewCount() == 0) {
                    currentLine.add(child);
                    if (!startNewLine()) {
                        break;
                    }
                } else {
                    // When no new line may start, this child and every later one are left out of
                    // lines.
                    if (!startNewLine()) {
                        break;
                    }
                    currentLine.add(child);
                    // startNewLine reset the width to 0, so this becomes the child width plus one
                    // spacing on the new line.
                    currentLineWidth = currentLineWidth + childWidth + horizontalSpacing;
                }
            }
        }

        //add last line
        if (currentLine != null && currentLine.getViewCount() > 0 && !lines.contains(currentLine)) {
            lines.add(currentLine);
        }

        //set height
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        Line line;
        for (int i = 0, size = lines.size(); i < size; i++) {
            line = lines.get(i);
            height = height + line.lineHeight;
        }
        // With no lines the result is the vertical padding alone.
        height = height + verticalSpacing * Math.max(lines.size() - 1, 0) + (getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    public void setAlignByCenter(int alignByCenter) {
        // Takes the alignment code used by Line.layoutViews, so values other than 0 and 2 align to
        // the start.
        this.alignment = alignByCenter;
        postLayout();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        // An unchanged value schedules no relayout.
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            postLayout();
        }
    }

    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            postLayout();
        }
    }

    /**
     * One row: its children in order, their summed widths without spacing, and the tallest child's
     * height.
     */
    class Line {
        int usedWidth = 0;

        int lineHeight = 0;

        List<View> views = new ArrayList<>();

        public int getViewCount() {
            return views.size();
        }

        public void layoutViews(int defaultLeft, int top) {
            int viewCount = getViewCount();
            int left = defaultLeft;
            // Free room on the row after the children and the gaps between them. Content width
            // 200, children of 60 and 50 and spacing 8 give 82, so centering starts the row 41 px
            // in.
            int extraWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - usedWidth
                    - horizontalSpacing * (viewCount - 1);
            // An overflowing line, such as a single oversized child, is laid out from the start.
            if (extraWidth < 0) {
                extraWidth = 0;
            }
            for (int i = 0; i < viewCount; i++) {
                View view = views.get(i);
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                // Centers a shorter child vertically, rounding half up; line height 40 and child
                // height 25 give 8.
                int lineCenterOffset = (int) ((lineHeight - childHeight) / 2d + 0.5);
                if (lineCenterOffset < 0) {
                    lineCenterOffset = 0;
                }
                if (i == 0) {
                    // 0: align to the end, 2: center, anything else: align to the start
                    switch (alignment) {
                        case 0:
                            left = defaultLeft + extraWidth;
                            break;
                        case 2:
                            left = defaultLeft + extraWidth / 2;
                            break;
                        default:
                            left = defaultLeft;
                            break;
                    }
                }
                int childTop = top + lineCenterOffset;
                view.layout(left, childTop,
                        left + childWidth, childTop + childHeight);
                // Each next child begins after this one plus horizontalSpacing, counted from the
                // start chosen for the first child.
                left = left + childWidth + horizontalSpacing;
            }
        }

        /**
         * Reads measured width and height, so the child must be measured before it is added.
         */
        public void add(View view) {
            views.add(view);
            usedWidth += view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            lineHeight = lineHeight < childHeight ? childHeight : lineHeight;
        }
    }

    /**
     * Caches child lookups by id within one bound item view.
     */
    public class ViewHolder {
        View view;
        SparseArray<View> viewCache;

        public ViewHolder(View view) {
            this.view = view;
            viewCache = new SparseArray<>();
        }


        public <T extends View> T getView(int id) {
            View childView = viewCache.get(id);
            // An id that is not found is stored as null, so it is looked up again on every call.
            if (childView == null) {
                childView = view.findViewById(id);
                viewCache.put(id, childView);
            }
            // Unchecked cast: asking for the wrong view type fails with ClassCastException where
            // the result is assigned.
            return (T) childView;
        }
    }

    /**
     * Callers of bindItems implement this to fill each inflated item. bindItems passes items to it
     * as a raw type, so T is never checked against the list's element type.
     */
    public abstract static class ItemBinder<T> {
        protected abstract void bind(T bindObject, FlowLayout.ViewHolder holder, View itemView, int position);
    }
}
