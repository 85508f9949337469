/*
 * Pages a ViewPager through OrderListFragment tabs, each with a title, and gives every page a
 * presenter along with a type number derived from its position. Fragments and titles sit in
 * parallel lists filled by addItem.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.fragment.OrderListFragment;
import xywg.garbage.user.presenter2.MyOrderPagePresenter;

public class GoodsTabPagerAdapter extends FragmentPagerAdapter {
    private List<OrderListFragment> items;

    private List<String> titles;

    private Context context;

    @SuppressLint("WrongConstant")
    public GoodsTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm, 1);
        this.context = context;
        this.items = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addItem(OrderListFragment fragment, String title) {
        items.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // The default 3 covers position 2 and any position past 3. Positions 0, 1, 2 and 3 give
        // types 1, 2, 3 and 4, and position 5 gives 3.
        int type = 3;
        if (position == 0) {
            type = 1;
        } else if (position == 1) {
            type = 2;
        } else if (position == 3) {
            type = 4;
        }
        // The presenter receives the fragment directly, so no cast is needed; the adapter keeps no
        // reference to it.
        MyOrderPagePresenter presenter2 = new MyOrderPagePresenter(context, type, items.get(position));
        return items.get(position);
    }
}
