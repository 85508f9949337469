// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout of SmartRefreshLayout 1.x
// (com.scwang.smartrefresh), which no registry serves. Written from the app's calls: a layout
// around one content view with pull-down refresh and load-more at the end of the content.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its first child). Dragging down while the content is at its top pulls a
 * header into view; released past the header height it refreshes until finishRefresh. Dragging up
 * at the end of the content, or scrolling the content to its end, loads more until finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Keeps one mode in state (idle, pulling for refresh, pulling for load, refreshing, loading)
     * and one vertical offset that moveTo applies as translation to every child, header and footer
     * included. A downward drag or autoRefresh leads to startRefresh, while an upward drag or a
     * scroll to the content's end leads to startLoadMore. Each of these calls its listener, and
     * finishRefresh or finishLoadMore animates the offset back to zero. Unlike the library, it
     * draws only its own spinner-and-text header and footer, with no way to set another header or
     * footer. It also takes no part in nested scrolling and relies on intercepting touches in
     * dispatchTouchEvent instead.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_REFRESH = 1;
    private static final int STATE_PULL_LOAD = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Share of the finger's travel the content follows. */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250;

    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private final LinearLayout headerView;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final LinearLayout footerView;
    private final ProgressBar footerProgress;
    private final TextView footerText;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** True once setEnableLoadMore was called; then a load-more listener no longer turns it on. */
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = STATE_NONE;
    private int offset;
    private ValueAnimator animator;
    private boolean dragging;
    private float downX;
    private float downY;
    private float dragStartY;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = this::onContentScrolled;
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                onContentScrolled();
            }
        }
    };
    /** RecyclerViews inside the content that already report their scrolling here. */
    private final Map<RecyclerView, Boolean> watchedLists = new WeakHashMap<>();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set goes only to ViewGroup, so options such as srlEnableRefresh or
     * srlEnableLoadMore written in XML have no effect here, while the library reads them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // These heights are fixed here, whereas the library lets them be changed through
        // setHeaderHeight and setFooterHeight.
        headerHeight = dp(60);
        footerHeight = dp(50);
        headerView = new LinearLayout(context);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        buildIndicator(headerView, headerProgress, headerText);
        footerView = new LinearLayout(context);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        buildIndicator(footerView, footerProgress, footerText);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void buildIndicator(LinearLayout layout, ProgressBar progress, TextView text) {
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(8);
        progress.setVisibility(View.GONE);
        layout.addView(progress, progressParams);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(Color.GRAY);
        layout.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    private void ensureIndicators() {
        if (headerView.getParent() == null) {
            addView(headerView);
        }
        if (footerView.getParent() == null) {
            addView(footerView);
        }
    }

    /**
     * The first child that is not the header or the footer.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    // ---- options and listeners ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /**
     * Also turns load-more on, unless setEnableLoadMore already chose.
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // Passing null after a real listener turns load-more off here. The library only ever turns
        // it on from this call, keeping it on once set.
        if (!manualLoadMore) {
            this.enableLoadMore = listener != null;
        }
        return this;
    }

    // ---- refresh ----

    /**
     * Starts a refresh as if the user had pulled: the header shows and the listener is told.
     * Does nothing (false) while refresh is off or another refresh or load is running.
     */
    public boolean autoRefresh() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        // A new first page may have more pages again.
        noMoreData = false;
        headerText.setText("正在刷新...");
        headerProgress.setVisibility(View.VISIBLE);
        animateTo(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Ends a running refresh and hides the header; does nothing when no refresh runs.
     */
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            headerProgress.setVisibility(View.GONE);
            headerText.setText("刷新完成");
            animateTo(0);
        }
        return this;
    }

    // ---- load more ----

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        footerText.setText("正在加载...");
        footerProgress.setVisibility(View.VISIBLE);
        animateTo(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Ends a running load and hides the footer; does nothing when no load runs.
     */
    public SmartRefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            footerProgress.setVisibility(View.GONE);
            animateTo(0);
        }
        return this;
    }

    /**
     * Ends a running load and stops further loads until the next refresh starts.
     */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        footerText.setText("没有更多数据了");
        return this;
    }

    // ---- scrolling of the content ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureIndicators();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Lists report their scrolling directly; other views through the window's scroll changes.
     */
    private void watchLists(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (!watchedLists.containsKey(list)) {
                watchedLists.put(list, Boolean.TRUE);
                list.addOnScrollListener(recyclerScrollListener);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchLists(group.getChildAt(i));
            }
        }
    }

    /**
     * Content scrolled to its end (it could scroll, and now cannot scroll further down): loads
     * more without a pull.
     */
    private void onContentScrolled() {
        if (state != STATE_NONE || dragging || !canLoadMore() || loadMoreListener == null) {
            return;
        }
        View content = getContent();
        if (content == null || content.getVisibility() != View.VISIBLE) {
            return;
        }
        float x = content.getLeft() + content.getWidth() / 2f;
        float y = content.getTop() + content.getHeight() / 2f;
        if (!canScroll(content, 1, x, y) && canScroll(content, -1, x, y)) {
            startLoadMore();
        }
    }

    /**
     * Whether the view, or a descendant under the point (in the view's parent coordinates), can
     * scroll vertically in the direction (negative: up, toward the top; positive: down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        float left = view.getLeft() + view.getTranslationX();
        float top = view.getTop() + view.getTranslationY();
        if (x < left || x >= left + view.getWidth() || y < top || y >= top + view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - left + group.getScrollX();
            float childY = y - top + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // All pull handling happens here, before the children see the event: a vertical move past
        // the slop starts a pull when the content cannot scroll further that way, and from then on
        // every move is consumed. The library instead also takes part in nested scrolling, so the
        // two can split a gesture between the list and the pull differently.
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == STATE_NONE && content != null) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && enableRefresh && !canScroll(content, -1, downX, downY)) {
                            beginDrag(ev, STATE_PULL_REFRESH);
                        } else if (dy < 0 && canLoadMore() && !canScroll(content, 1, downX, downY)) {
                            beginDrag(ev, STATE_PULL_LOAD);
                        }
                    }
                }
                if (dragging) {
                    onDrag(ev.getY() - dragStartY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                if (dragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes the gesture over: children get a cancel and see no more of it.
     */
    private void beginDrag(MotionEvent ev, int pullState) {
        dragging = true;
        state = pullState;
        dragStartY = ev.getY();
        if (animator != null) {
            animator.cancel();
        }
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void onDrag(float distance) {
        if (state == STATE_PULL_REFRESH) {
            int target = (int) Math.max(0, Math.min(distance * DRAG_RATE, headerHeight * 2.5f));
            moveTo(target);
            headerText.setText(target >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
        } else if (state == STATE_PULL_LOAD) {
            int target = (int) Math.min(0, Math.max(distance * DRAG_RATE, -footerHeight * 2f));
            moveTo(target);
            footerText.setText(-target >= footerHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void onRelease() {
        if (state == STATE_PULL_REFRESH) {
            if (offset >= headerHeight) {
                startRefresh();
            } else {
                state = STATE_NONE;
                animateTo(0);
            }
        } else if (state == STATE_PULL_LOAD) {
            if (-offset >= footerHeight) {
                startLoadMore();
            } else {
                state = STATE_NONE;
                animateTo(0);
            }
        }
    }

    // ---- offset of header, content and footer ----

    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(newOffset);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
            }
        });
        animator.start();
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != View.GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            contentHeight = content.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        headerView.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footerView.measure(indicatorWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null) {
            watchLists(content);
        }
        if (content != null && content.getVisibility() != View.GONE) {
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + params.leftMargin;
            int top = getPaddingTop() + params.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (headerView.getParent() == this) {
            headerView.layout(0, -headerHeight, width, 0);
        }
        if (footerView.getParent() == this) {
            footerView.layout(0, height, width, height + footerHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
