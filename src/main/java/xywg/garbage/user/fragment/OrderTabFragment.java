/*
 * Hosts the order screens as three swipeable tabs titled all, awaiting exchange and completed,
 * with a tab strip linked to the pager. The toolbar title is set by the presenter through
 * showTitle. initTabs runs from initData and needs the views that initViews finds.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.OrderTabPagerAdapter;
import xywg.garbage.user.contract.ResultView;
import xywg.garbage.user.presenter2.ActivityOrderPagePresenter;
import xywg.garbage.user.util.view.ToolBar;

/**
 * 我的订单界面
 */
public class OrderTabFragment extends BaseFragment implements ResultView {

    private View rootView;
    private ToolBar toolBar;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private ActivityOrderPagePresenter presenter;

    /**
     * Each tab gets its own new instance of the same list fragment, and only the title given to
     * the adapter tells them apart here. The child fragment manager is used because the pages are
     * nested inside this fragment.
     */
    private void initTabs() {
        MyOrderListFragment5 fragment1 = MyOrderListFragment5.newInstance();
        MyOrderListFragment5 fragment2 = MyOrderListFragment5.newInstance();
        MyOrderListFragment5 fragment3 = MyOrderListFragment5.newInstance();
        OrderTabPagerAdapter couponPagerAdapter = new OrderTabPagerAdapter(getChildFragmentManager(), activity);
        couponPagerAdapter.addItem(fragment1, "全部");
        couponPagerAdapter.addItem(fragment2, "待兑换");
        couponPagerAdapter.addItem(fragment3, "已完成");
        viewPager.setAdapter(couponPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The offscreen limit equals the page count, 3 here, so every tab's fragment stays alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(couponPagerAdapter.getCount());
    }

    public static OrderTabFragment newInstance() {
        return new OrderTabFragment();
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
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ActivityOrderPagePresenter presenter) {
        // A null argument is ignored, so any presenter already held is kept.
        if(presenter!=null){
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }
}
