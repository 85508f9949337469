/*
 * Supplies tab pages of GoodsListFragment3 to a ViewPager. Callers must register each fragment and
 * its title in display order with addFragment. Whenever the pager asks getItem for a page, a new
 * GoodsListPresenter2 is built for that fragment with a type derived from the page position. The
 * same pre-built fragment is then returned.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.fragment.GoodsListFragment3;
import xywg.garbage.user.presenter2.GoodsListPresenter2;

public class CouponPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<GoodsListFragment3> fragments;
    private List<String> titles;

    @SuppressLint("WrongConstant")
    public CouponPagerAdapter(FragmentManager fm, Context context) {
        // The 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, passed as a
        // literal, which is why WrongConstant is suppressed.
        super(fm, 1);
        this.context = context;

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * The two lists grow in step, so a page's index selects both its fragment and its title.
     */
    public void addFragment(GoodsListFragment3 fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        int type;
        // Positions 0, 1, 3 and 4 keep their own number as the type. Position 2 and every position
        // from 5 up get type 2, so position 6 yields type 2.
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else if (position == 3) {
            type = 3;
        } else if (position == 4) {
            type = 4;
        } else {
            type = 2;
        }
        // The presenter is not stored here. A new one is created each time the pager calls getItem
        // for this position.
        new GoodsListPresenter2(context, type,
                fragments.get(position));

        return fragments.get(position);
    }
}
