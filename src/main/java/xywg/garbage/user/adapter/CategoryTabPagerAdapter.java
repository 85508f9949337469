/*
 * Holds an ordered list of fragments with matching tab titles for a ViewPager and attaches a
 * presenter to a page when the pager asks for it. Pages 0, 1 and 2 each get a different presenter
 * type and must implement the matching view interface. Pages past 2 are returned with no
 * presenter.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.HomeMakingOrderListView;
import xywg.garbage.user.contract.PhoneRecycleListView;
import xywg.garbage.user.contract.ThrowOrderListView;
import xywg.garbage.user.presenter2.OrderListPresenter2;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter2;
import xywg.garbage.user.presenter2.ThrowOrderListPresenter;

public class CategoryTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private List<String> titles;

    private Context context;

    @SuppressLint("WrongConstant")
    public CategoryTabPagerAdapter(FragmentManager fm, Context context) {
        // 1 is the value of FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the visible page is resumed; passing the literal is why the WrongConstant lint check is
        // suppressed.
        super(fm, 1);
        this.context = context;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Appends to both lists together so that index i of titles labels fragment i.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        OrderListPresenter2 orderListPresenter;
        ThrowOrderListPresenter throwOrderListPresenter;
        PhoneRecycleOrderPresenter2 phoneRecycleOrderPresenter2;
        // FragmentPagerAdapter calls getItem only when the page's fragment is not already in the
        // FragmentManager, so a presenter is built when a page is first created, not on each
        // swipe. The cast throws ClassCastException if the fragment at that index lacks the
        // expected view interface.
        if (position == 0) {
            orderListPresenter = new OrderListPresenter2(context, (HomeMakingOrderListView) fragments.get(position));
        } else if (position == 1) {
            throwOrderListPresenter = new ThrowOrderListPresenter(context, (ThrowOrderListView) fragments.get(position));
        } else if (position == 2) {
            phoneRecycleOrderPresenter2 = new PhoneRecycleOrderPresenter2(context, (PhoneRecycleListView) fragments.get(position));
        }
        return fragments.get(position);
    }
}
