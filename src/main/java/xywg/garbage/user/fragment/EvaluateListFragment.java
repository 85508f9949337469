/*
 * Shows evaluations in four swipeable tabs: all, good, medium and bad, each title carrying its
 * count. initData asks the presenter to showEvaluate, and the presenter answers through
 * showEvaluateList with an EvaluateListBean. That bean feeds both the counts and the pager adapter
 * that builds the pages. loadData only starts the presenter, guarded against null.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.EvaluateListView;
import xywg.garbage.user.presenter2.EvaluateDetailPresenter;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.adapter.EvaluatePagerAdapter;

public class EvaluateListFragment extends BaseFragment implements EvaluateListView {

    private View rootView;
    private EvaluateDetailPresenter presenter;

    private XTabLayout tabLayout;
    private ViewPager viewPager;

    public static EvaluateListFragment newInstance() {
        return new EvaluateListFragment();
    }

    @Override
    protected void initViews() {
        tabLayout = rootView.findViewById(R.id.evaluate_list_tab_layout);
        viewPager = rootView.findViewById(R.id.evaluate_list_view_pager);
    }

    @Override
    protected void initData() {
        // No null check here, unlike loadData: the presenter must already be set when initData
        // runs.
        presenter.showEvaluate();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_evaluate_list, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(EvaluateDetailPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showEvaluateList(EvaluateListBean data) {
        // Four separate instances from the same no-argument factory; what each page lists depends
        // on the pager adapter, which receives the data.
        EvaluateListFragment2 allListFragment = EvaluateListFragment2.newInstance();
        EvaluateListFragment2 goodListFragment = EvaluateListFragment2.newInstance();
        EvaluateListFragment2 centerListFragment = EvaluateListFragment2.newInstance();
        EvaluateListFragment2 badListFragment = EvaluateListFragment2.newInstance();

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        EvaluatePagerAdapter pagerAdapter = new EvaluatePagerAdapter(getChildFragmentManager(),
                data, activity);

        int goodNum = data.getGoodEvaluate();
        int centerNum = data.getCenterEvaluate();
        int badNum = data.getBadEvaluate();
        // The "all" tab's count is the sum of the other three, e.g. 3 good, 1 medium and 2 bad
        // gives "全部(6)".
        int allNum = goodNum + centerNum + badNum;

        // The order of addFragment calls fixes the tab order: all, good, medium, bad.
        pagerAdapter.addFragment(allListFragment, "全部(" + allNum + ")");
        pagerAdapter.addFragment(goodListFragment, "好评(" + goodNum + ")");
        pagerAdapter.addFragment(centerListFragment, "中评(" + centerNum + ")");
        pagerAdapter.addFragment(badListFragment, "差评(" + badNum + ")");

        viewPager.setAdapter(pagerAdapter);
        // Tabs are linked after the adapter is set, so they take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count (4), so all pages stay alive while swiping instead of
        // being rebuilt.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }
}
