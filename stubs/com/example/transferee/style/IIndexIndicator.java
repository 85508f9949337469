// Stand-in for the index-indicator interface of com.example.transferee, the app's local image
// viewer module (Transferee) that no registry serves. Only what the stand-in viewer needs.
package com.example.transferee.style;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows which of the viewer's images is on screen.
 */
public interface IIndexIndicator {

    /** Puts the indicator into the viewer's frame. */
    void attach(FrameLayout parent);

    /** The viewer is shown with this pager; the indicator follows its pages. */
    void onShow(ViewPager viewPager);
}
