/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists. When a page is
 * created, it binds that page to a presenter chosen by position: page 0 to an order-list
 * presenter, page 1 to a second order-list presenter and page 2 to a coupon-order presenter. Each
 * of those fragments must implement the view interface its presenter expects; later pages get no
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

import xywg.garbage.user.contract.MyCouponOrderView;
import xywg.garbage.user.contract.MyOrderStatusView;
import xywg.garbage.user.contract.MyOrderView2;
import xywg.garbage.user.presenter2.CouponOrderListPresenter;
import xywg.garbage.user.presenter2.MyOrderListPresenter2;
import xywg.garbage.user.presenter2.OrderListPresenter;

public class FragmentTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private List<String> titles;

    private Context context;

    @SuppressLint("WrongConstant")
    public FragmentTabPagerAdapter(FragmentManager fm, Context context) {
        // Passes the resume-only-current-fragment behaviour as its raw value 1, hence the lint
        // suppression.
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
     * Titles and fragments share indices, so every add must supply both.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        OrderListPresenter orderListPresenter;
        MyOrderListPresenter2 listPresenter;
        CouponOrderListPresenter couponOrderListPresenter;
        // getItem runs only for a page the FragmentManager does not yet hold. A fragment at one of
        // these indices that does not implement the cast interface fails here with
        // ClassCastException.
        if (position == 0) {
            orderListPresenter = new OrderListPresenter(context, (MyOrderStatusView) fragments.get(position));
        } else if (position == 1) {
            listPresenter = new MyOrderListPresenter2(context, (MyOrderView2) fragments.get(position));
        } else if (position == 2) {
            couponOrderListPresenter = new CouponOrderListPresenter(context, (MyCouponOrderView) fragments.get(position));
        }
        return fragments.get(position);
    }
}
