/*
 * Supplies a tab pager with fragments, titles and an integer value per page, all kept in three
 * parallel lists. When the pager creates a page, it binds that page to a GoodsListPresenter
 * carrying the page's value.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.GoodsListPageView;
import xywg.garbage.user.presenter2.GoodsListPresenter;

public class TypedTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private List<String> titles;
    /**
     * values.get(i) belongs to fragments.get(i) and is stored boxed as an Integer.
     */
    private List<Integer> values;

    private Context context;

    @SuppressLint("WrongConstant")
    public TypedTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm, 1);
        this.context = context;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.values = new ArrayList<>();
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
     * Appends to all three lists at once, which keeps their indices aligned.
     */
    public void addFragment(Fragment fragment, String title, int value) {
        fragments.add(fragment);
        titles.add(title);
        values.add(value);
    }

    @Override
    public Fragment getItem(int position) {
        // Every fragment must implement GoodsListPageView or this cast throws ClassCastException
        // on the page's first creation. The presenter receives the value added with that fragment,
        // so a page added with value 7 gets 7.
        GoodsListPresenter listPresenter = new GoodsListPresenter(context, (GoodsListPageView) fragments.get(position), values.get(position));
        return fragments.get(position);
    }
}
