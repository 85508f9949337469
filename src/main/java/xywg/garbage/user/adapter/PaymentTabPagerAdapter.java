/*
 * Backs a tab pager with two kinds of page. When the pager creates a page, the fragment at
 * position 0 is bound to a QR-code list presenter and every other position to a door-recycler
 * presenter. Fragments and their titles are stored in parallel lists filled by addFragment.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.QrCodeView;
import xywg.garbage.user.contract.RecyclerListView;
import xywg.garbage.user.presenter2.DoorRecyclerPresenter;
import xywg.garbage.user.presenter2.QrCodeListPresenter2;

public class PaymentTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private List<String> titles;

    private Context context;

    @SuppressLint("WrongConstant")
    public PaymentTabPagerAdapter(FragmentManager fm, Context context) {
        // Raw value 1 is the resume-only-current-fragment behaviour, hence the suppressed lint
        // warning.
        super(fm, 1);
        this.context = context;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Adds to both lists together so each title keeps the same index as its fragment.
     */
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
        QrCodeListPresenter2 couponOrderListPresenter2;
        DoorRecyclerPresenter doorRecyclerPresenter;
        // Position 0 must implement QrCodeView and every later position RecyclerListView, or the
        // cast throws ClassCastException when the page is first created.
        if (position == 0) {
            couponOrderListPresenter2 = new QrCodeListPresenter2(context, (QrCodeView) fragments.get(position));
        } else {
            doorRecyclerPresenter = new DoorRecyclerPresenter(context, (RecyclerListView) fragments.get(position));
        }
        return fragments.get(position);
    }
}
