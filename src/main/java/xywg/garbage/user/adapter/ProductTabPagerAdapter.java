/*
 * Pages a ViewPager through CouponOrderListFragment2 tabs, kept alongside their titles in parallel
 * lists. On page creation, it attaches a CouponOrderPresenter2 with a type number worked out from
 * the page's position.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.fragment.CouponOrderListFragment2;
import xywg.garbage.user.presenter2.CouponOrderPresenter2;

public class ProductTabPagerAdapter extends FragmentPagerAdapter {
    private List<CouponOrderListFragment2> products;

    private List<String> titles;

    private Context context;

    @SuppressLint("WrongConstant")
    public ProductTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm, 1);
        this.context = context;
        this.products = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addProduct(CouponOrderListFragment2 fragment, String title) {
        products.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 give types 1 to 4; every position from 4 up keeps the default 5, so
        // position 6 gets type 5.
        int type = 5;
        if (position == 0) {
            type = 1;
        } else if (position == 1) {
            type = 2;
        } else if (position == 2) {
            type = 3;
        } else if (position == 3) {
            type = 4;
        }
        // Receives the typed fragment directly. Only FragmentPagerAdapter's first request for a
        // page reaches this line, not every swipe.
        CouponOrderPresenter2 presenter2 = new CouponOrderPresenter2(context, type, products.get(position));
        return products.get(position);
    }
}
