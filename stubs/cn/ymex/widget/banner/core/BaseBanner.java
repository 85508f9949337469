/*
 * Stand-in for ymex banner's cn.ymex.widget.banner.core.BaseBanner: a FrameLayout holding an
 * androidx ViewPager with one page per data item; each page view comes from the CreateViewCallBack
 * and is filled by the BindViewCallBack. T is the data item type. startAutoPlay() turns to the
 * next page every few seconds (wrapping round) while attached and not touched. It reads no
 * attributes and needs no resources from the app.
 */
package cn.ymex.widget.banner.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;

public class BaseBanner<T> extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    private CreateViewCallBack createViewCallBack;
    private BindViewCallBack bindViewCallBack;
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (autoPlay && adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            scheduleNext();
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BaseBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(false, transformer);
        return this;
    }

    public BaseBanner<T> createView(CreateViewCallBack callBack) {
        createViewCallBack = callBack;
        return this;
    }

    public <V extends View, D> BaseBanner<T> bindView(BindViewCallBack<V, D> callBack) {
        bindViewCallBack = callBack;
        return this;
    }

    /** Shows the given items, one page each, from the first. */
    public BaseBanner<T> execute(List<? extends T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        viewPager.setAdapter(new Pages());
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        scheduleNext();
    }

    private void scheduleNext() {
        removeCallbacks(nextPage);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(nextPage, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private final class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createViewCallBack.createView(container.getContext(), container, 0);
            if (bindViewCallBack != null) {
                bindViewCallBack.bindView(page, data.get(position), position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
