/*
 * Reservation screen with three tabbed ReserveVisitListFragment2 pages in a ViewPager and a button
 * that opens ReserveVisitActivity. initTabs builds the pager once initViews has found the views.
 * The ReserveVisitListPresenter is started only from loadData, and only if setPresenter supplied
 * one.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.OrderPagerAdapter;
import xywg.garbage.user.contract.ReserveVisitListView;
import xywg.garbage.user.presenter2.ReserveVisitListPresenter;
import xywg.garbage.user.view.activity.ReserveVisitActivity;

public class ReserveVisitListFragment extends BaseFragment implements ReserveVisitListView {

    private XTabLayout tabLayout;
    private ViewPager viewPager;

    private TextView reserveButton;

    private View rootView;
    private ReserveVisitListPresenter presenter;

    private void initTabs() {
        // Each page comes from the same no-argument factory; the tab title is the only difference
        // set here.
        ReserveVisitListFragment2 contentFragment1 = ReserveVisitListFragment2.newInstance();
        ReserveVisitListFragment2 contentFragment3 = ReserveVisitListFragment2.newInstance();
        ReserveVisitListFragment2 contentFragment4 = ReserveVisitListFragment2.newInstance();
        // Pages are nested in this fragment, so the adapter gets the child fragment manager.
        OrderPagerAdapter tabPagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), activity);
        tabPagerAdapter.addFragment(contentFragment1, "预约中");
        tabPagerAdapter.addFragment(contentFragment3, "已完成");
        tabPagerAdapter.addFragment(contentFragment4, "已取消");
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count (3), so all three pages stay alive once created and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabPagerAdapter.getCount());
    }

    public static ReserveVisitListFragment newInstance() {
        return new ReserveVisitListFragment();
    }

    @Override
    protected void initViews() {
        reserveButton = rootView.findViewById(R.id.reserve_button);
        tabLayout = rootView.findViewById(R.id.reserve_visit_tab_layout);
        viewPager = rootView.findViewById(R.id.reserve_visit_view_pager);
    }

    @Override
    protected void initData() {
        initTabs();
        // Each tap starts a new ReserveVisitActivity; this fragment waits for no result from it.
        reserveButton.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ReserveVisitActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_reserve_visit_list, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ReserveVisitListPresenter presenter) {
        // A null argument is ignored and any presenter already set is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

}
