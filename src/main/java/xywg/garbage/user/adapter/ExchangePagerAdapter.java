/*
 * Supplies tab pages of CouponOrderListFragment to a ViewPager. Callers register fragments with
 * their titles in display order through addFragment. Each getItem call builds a
 * CouponOrderPresenter for the requested fragment, with a type derived from the position, then
 * returns that already-registered fragment instead of creating a new one.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.fragment.CouponOrderListFragment;
import xywg.garbage.user.presenter2.CouponOrderPresenter;

public class ExchangePagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<CouponOrderListFragment> fragments;
    private List<String> titles;

    @SuppressLint("WrongConstant")
    public ExchangePagerAdapter(FragmentManager fm, Context context) {
        // The 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, given as a
        // literal, hence the WrongConstant suppression.
        super(fm, 1);
        this.context = context;

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * Fragments and titles are appended together, keeping their indices aligned for getItem and
     * getPageTitle.
     */
    public void addFragment(CouponOrderListFragment fragment, String title) {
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
        // The type is one more than the position for positions 0 to 3. Position 4 and anything
        // above map to 5, so position 2 yields 3 and position 7 yields 5.
        if (position == 0) {
            type = 1;
        } else if (position == 1) {
            type = 2;
        } else if (position == 2) {
            type = 3;
        } else if (position == 3) {
            type = 4;
        } else {
            type = 5;
        }
        // The presenter is not kept by the adapter. A new one is built every time getItem runs for
        // this page.
        new CouponOrderPresenter(context, type,
                fragments.get(position));

        return fragments.get(position);
    }
}
