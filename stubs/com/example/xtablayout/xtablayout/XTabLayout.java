// Stand-in for com.example.xtablayout.xtablayout.XTabLayout, the app's local tab-strip module (a
// fork of XTabLayout) that no registry serves. Written from the app's calls: only the members it
// uses, and no XML attributes.
package com.example.xtablayout.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal, scrollable row of tabs with an underline under the selected one. Tabs are added
 * by hand (newTab/addTab) or taken from a ViewPager's page titles (setupWithViewPager), which
 * then follows the pager and drives it.
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int UNSELECTED_TEXT_COLOR = 0xFF666666;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final TabStrip tabStrip;
    private final int selectedColor;
    private Tab selectedTab;
    private OnClickTabListener onClickTabListener;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener pagerTabListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads no XML attributes, so the indicator and selected text always take the theme accent,
     * unselected text is always grey and the underline is always 2dp high, where XTabLayout lets a
     * layout set these.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        selectedColor = themeAccentColor(context);
        tabStrip = new TabStrip(context);
        super.addView(tabStrip, 0, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private static int themeAccentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, 0xFFFF4081);
        a.recycle();
        return color;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- tabs ----

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end; the first tab added becomes the selected one.
     */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different XTabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        // Every tab gets weight 1, and the strip fills the viewport, so tabs that fit are
        // stretched across the width and wider ones scroll; no fixed or scrollable tab mode or tab
        // gravity is offered as in XTabLayout.
        tabStrip.addView(tab.view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        tab.updateView();
        if (setSelected) {
            selectTab(tab);
        }
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
        tabStrip.setIndicator(-1, 0f);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    /**
     * Told of every click on a tab, before the tab is selected.
     */
    public void setOnClickTabListener(OnClickTabListener listener) {
        this.onClickTabListener = listener;
    }

    /**
     * Selects the tab: listeners hear onTabReselected when it already was selected, otherwise
     * onTabUnselected for the old tab and onTabSelected for the new one.
     */
    void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(current);
                }
            }
            return;
        }
        selectedTab = tab;
        int position = tab != null ? tab.position : -1;
        if (position >= 0) {
            setScrollPosition(position, 0f, true);
        }
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    /**
     * Moves the underline to position + positionOffset (a fraction of the way to the next tab)
     * and scrolls that tab into view, without selecting it. With updateSelectedText the tab
     * nearest the underline is drawn as the selected one.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        tabStrip.setIndicator(position, positionOffset);
        if (updateSelectedText) {
            int shown = Math.round(position + positionOffset);
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).setShownSelected(i == shown);
            }
        }
        // The scroll runs on a later frame and animates, unlike XTabLayout, which calls scrollTo
        // at once, so getScrollX() read right after this call has not moved yet.
        post(() -> scrollToTab(position, positionOffset));
    }

    private void scrollToTab(int position, float positionOffset) {
        View tabView = tabStrip.getChildAt(position);
        if (tabView == null) {
            return;
        }
        View next = tabStrip.getChildAt(position + 1);
        float nextWidth = next != null ? next.getWidth() : 0;
        float center = tabView.getLeft() + tabView.getWidth() / 2f
                + (tabView.getWidth() + nextWidth) / 2f * positionOffset;
        smoothScrollTo((int) (center - getWidth() / 2f), 0);
    }

    // ---- ViewPager ----

    /**
     * Builds one tab per page from the adapter's titles, selects the pager's current page, and
     * from then on follows page changes and turns the pager on tab selection.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        if (pagerTabListener != null) {
            selectedListeners.remove(pagerTabListener);
        }
        viewPager = pager;
        pagerAdapter = null;
        if (pager == null) {
            return;
        }
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    setScrollPosition(position, positionOffset, false);
                }

                @Override
                public void onPageSelected(int position) {
                    Tab tab = getTabAt(position);
                    if (tab != null && tab != selectedTab) {
                        selectTab(tab);
                    }
                }
            };
            pagerTabListener = new OnTabSelectedListener() {
                @Override
                public void onTabReselected(Tab tab) {
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabSelected(Tab tab) {
                    if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
                        viewPager.setCurrentItem(tab.position);
                    }
                }
            };
            pagerAdapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPagerAdapter();
                }
            };
        }
        pager.addOnPageChangeListener(pageChangeListener);
        selectedListeners.add(pagerTabListener);
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), i == current);
        }
    }

    // ---- listeners ----

    /**
     * Told when a tab becomes selected, stops being selected, or is selected again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Told of the position of a clicked tab.
     */
    public interface OnClickTabListener {
        void onClickTab(int position);
    }

    // ---- Tab ----

    /**
     * One tab: a title, or a custom view inflated from a layout, shown in the strip.
     */
    public static final class Tab {
        private final XTabLayout parent;
        private final FrameLayout view;
        private final TextView textView;
        private CharSequence text;
        private View customView;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            int padding = parent.dp(12);
            view.setPadding(padding, 0, padding, 0);
            view.setMinimumWidth(parent.dp(72));
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (parent.onClickTabListener != null) {
                    parent.onClickTabListener.onClickTab(position);
                }
                select();
            });
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(UNSELECTED_TEXT_COLOR);
            view.addView(textView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public int getPosition() {
            return position;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        /**
         * Inflates the layout into the tab in place of its title.
         */
        public Tab setCustomView(int layoutResId) {
            if (customView != null) {
                view.removeView(customView);
            }
            customView = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(customView.getLayoutParams());
            params.gravity = Gravity.CENTER;
            view.addView(customView, params);
            updateView();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        /**
         * The TextView that shows the tab's title.
         */
        public TextView getTextView() {
            return textView;
        }

        /**
         * The tab's own view in the strip; clicking it selects the tab.
         */
        public View getTabView() {
            return view;
        }

        public void select() {
            parent.selectTab(this);
        }

        void updateView() {
            textView.setText(text);
            textView.setVisibility(customView == null ? View.VISIBLE : View.GONE);
        }

        void setShownSelected(boolean selected) {
            view.setSelected(selected);
            if (customView != null) {
                customView.setSelected(selected);
            }
            textView.setTextColor(selected ? parent.selectedColor : UNSELECTED_TEXT_COLOR);
        }
    }

    // ---- strip with the underline ----

    private final class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int indicatorPosition = -1;
        private float indicatorOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            indicatorHeight = dp(2);
            indicatorPaint.setColor(selectedColor);
            indicatorPaint.setAntiAlias(true);
            setBackgroundColor(Color.TRANSPARENT);
        }

        void setIndicator(int position, float offset) {
            indicatorPosition = position;
            indicatorOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tabView = indicatorPosition >= 0 ? getChildAt(indicatorPosition) : null;
            if (tabView == null || tabView.getWidth() == 0) {
                return;
            }
            float left = tabView.getLeft();
            float right = tabView.getRight();
            View next = getChildAt(indicatorPosition + 1);
            if (next != null && indicatorOffset > 0f) {
                left += (next.getLeft() - left) * indicatorOffset;
                right += (next.getRight() - right) * indicatorOffset;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
