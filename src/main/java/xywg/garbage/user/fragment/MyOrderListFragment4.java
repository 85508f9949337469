/*
 * Order screen that hosts four tabbed order lists in a ViewPager under a toolbar. The
 * MyOrderPresenter2 sets the toolbar title through showTitle. initTabs creates and titles the
 * pages and needs initViews to have found the pager and tab layout first. loadData starts the
 * presenter only if one was set.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.GoodsTabPagerAdapter;
import xywg.garbage.user.contract.MyOrderView;
import xywg.garbage.user.presenter2.MyOrderPresenter2;
import xywg.garbage.user.util.view.ToolBar;

public class MyOrderListFragment4 extends BaseFragment implements MyOrderView {

    private XTabLayout tabLayout;
    private ViewPager viewPager;


    private ToolBar toolBar;

    private View rootView;
    private MyOrderPresenter2 presenter;

    private void initTabs() {
        // All four pages come from the same no-argument factory, so here they differ only by tab
        // title.
        OrderListFragment contentFragment1 = OrderListFragment.newInstance();
        OrderListFragment contentFragment2 = OrderListFragment.newInstance();
        OrderListFragment contentFragment3 = OrderListFragment.newInstance();
        OrderListFragment contentFragment4 = OrderListFragment.newInstance();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        GoodsTabPagerAdapter tabPagerAdapter = new GoodsTabPagerAdapter(getChildFragmentManager(), activity);
        tabPagerAdapter.addItem(contentFragment1, "全部");
        tabPagerAdapter.addItem(contentFragment2, "待兑换");
        tabPagerAdapter.addItem(contentFragment3, "已完成");
        tabPagerAdapter.addItem(contentFragment4, "已取消");
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count (4), so every tab stays alive once created and switching
        // tabs never rebuilds its list.
        viewPager.setOffscreenPageLimit(tabPagerAdapter.getCount());
    }

    public static MyOrderListFragment4 newInstance() {
        return new MyOrderListFragment4();
    }

    @Override
    protected void initViews() {
        tabLayout = rootView.findViewById(R.id.apply_qr_code_tab_layout);
        viewPager = rootView.findViewById(R.id.apply_qr_code_view_pager);
        toolBar = rootView.findViewById(R.id.my_order_tool_bar);
    }

    @Override
    protected void initData() {
        initTabs();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(MyOrderPresenter2 presenter) {
        // A null argument is ignored and any presenter already set is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        // Needs initViews to have run, since toolBar is only assigned there.
        toolBar.setTitleTxt(title);
    }
}
