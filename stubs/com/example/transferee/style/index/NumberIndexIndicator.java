// Stand-in for com.example.transferee.style.index.NumberIndexIndicator of the app's local image
// viewer module (Transferee), which no registry serves.
package com.example.transferee.style.index;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.transferee.style.IIndexIndicator;

/**
 * "n/total" at the top of the viewer; hidden when there is only one image.
 */
public class NumberIndexIndicator implements IIndexIndicator {

    private TextView indexText;

    @Override
    public void attach(FrameLayout parent) {
        indexText = new TextView(parent.getContext());
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                parent.getResources().getDisplayMetrics());
        parent.addView(indexText, params);
    }

    @Override
    public void onShow(final ViewPager viewPager) {
        if (indexText == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        final int count = adapter == null ? 0 : adapter.getCount();
        indexText.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        showIndex(viewPager.getCurrentItem(), count);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position, count);
            }
        });
    }

    private void showIndex(int position, int count) {
        indexText.setText((position + 1) + "/" + count);
    }
}
