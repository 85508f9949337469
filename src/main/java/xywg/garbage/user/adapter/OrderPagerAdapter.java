/*
 * Holds reservation-visit list fragments and their titles in parallel lists for a tab pager. On
 * getItem it creates a DoorListPresenter for the requested fragment, with an order type derived
 * from the page position.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.presenter2.DoorListPresenter;
import xywg.garbage.user.fragment.ReserveVisitListFragment2;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<ReserveVisitListFragment2> fragments;
    private List<String> titles;

    @SuppressLint("WrongConstant")
    public OrderPagerAdapter(FragmentManager fm, Context context) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, written as a literal,
        // hence the lint suppression.
        super(fm, 1);
        this.context = context;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment(ReserveVisitListFragment2 fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {

        // Position 0 gives type 1, position 1 gives 2, and every later position gives 3.
        int order_type = 1;
        if (position == 0)
            order_type = 1;
        else if (position == 1)
            order_type = 2;
        else
            order_type = 3;


        // The adapter does not keep the presenter instance.
        new DoorListPresenter(context, order_type,
                fragments.get(position));


        return fragments.get(position);

    }

}
