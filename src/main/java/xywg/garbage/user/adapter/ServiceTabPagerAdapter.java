/*
 * Feeds a tab pager with fragments and titles from parallel lists. When a page is created, it
 * attaches a QrCodeListPresenter whose type number follows the page's position. Every fragment
 * added must be an ApplyQrCodeListFragment, since each page is cast to it.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.fragment.ApplyQrCodeListFragment;
import xywg.garbage.user.presenter2.QrCodeListPresenter;

public class ServiceTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private List<String> titles;

    private Context context;

    @SuppressLint("WrongConstant")
    public ServiceTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm, 1);
        this.context = context;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 give types 1 to 4, and any later position also gets 4 through the
        // default, so position 5 gets 4.
        int type = 4;
        if (position == 0) {
            type = 1;
        } else if (position == 1) {
            type = 2;
        } else if (position == 2) {
            type = 3;
        } else if (position == 3) {
            type = 4;
        }
        // A page that is not an ApplyQrCodeListFragment throws ClassCastException here when it is
        // first created.
        QrCodeListPresenter couponOrderListPresenter = new QrCodeListPresenter(context, type, (ApplyQrCodeListFragment) fragments.get(position));
        return fragments.get(position);
    }
}
