/*
 * Supplies the pages of an evaluation tab pager from fragments registered through addFragment,
 * with each title kept at the same index in a parallel list. When the pager asks for a page,
 * getItem builds an EvaluateListPresenter for that fragment, using an evaluate type derived from
 * the position and the shared EvaluateListBean.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.fragment.EvaluateListFragment2;
import xywg.garbage.user.presenter2.EvaluateListPresenter;
import xywg.garbage.user.net.bean.EvaluateListBean;

public class EvaluatePagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private EvaluateListBean evaluate;
    private List<EvaluateListFragment2> fragments;
    private List<String> titles;

    @SuppressLint("WrongConstant")
    public EvaluatePagerAdapter(FragmentManager fm, EvaluateListBean evaluate, Context context) {
        // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, written as a plain
        // literal, which is what the lint suppression covers.
        super(fm, 1);
        this.context = context;
        this.evaluate = evaluate;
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

    public void addFragment(EvaluateListFragment2 fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {

        // Position maps to type: 0 gives 0, 1 gives 1, 3 keeps the default 3, and any other
        // position, such as 2 or 4, gives 2.
        int evaluate_type = 3;

        if (position == 0)
            evaluate_type = 0;
        else if (position == 1)
            evaluate_type = 1;
        else if (position != 3)
            evaluate_type = 2;

        // This adapter does not store the presenter instance.
        new EvaluateListPresenter(context, evaluate_type, evaluate, fragments.get(position));

        return fragments.get(position);

    }

}
