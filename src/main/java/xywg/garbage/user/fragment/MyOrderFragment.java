/*
 * Hosts a five-tab order screen: each tab is a separate CouponOrderListFragment with its own
 * title, shown in a ViewPager tied to an XTabLayout. Views are found in initViews and the tabs are
 * built in initData, following the base class order. Once started, the presenter can set the
 * toolbar title through showTitle.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.NoticeView;
import xywg.garbage.user.presenter2.CouponPresenter;
import xywg.garbage.user.adapter.ExchangePagerAdapter;
import xywg.garbage.user.util.view.ToolBar;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseFragment implements NoticeView {
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private View rootView;
    private CouponPresenter presenter;
    private ToolBar toolBar;

    /**
     * 设置TabLayout
     */
    private void setupTabs() {
        // Each tab gets its own instance, and the title passed to addFragment is its only per-tab
        // setting here.
        CouponOrderListFragment allNoticeFragment = CouponOrderListFragment.newInstance();
        CouponOrderListFragment hasNoticeFragment = CouponOrderListFragment.newInstance();
        CouponOrderListFragment unNoticeFragment = CouponOrderListFragment.newInstance();
        CouponOrderListFragment overdueNoticeFragment = CouponOrderListFragment.newInstance();
        CouponOrderListFragment refundNoticeFragment = CouponOrderListFragment.newInstance();
        // The child fragment manager is used because these pages live inside this fragment and
        // must follow its lifecycle.
        ExchangePagerAdapter adapter = new ExchangePagerAdapter(getChildFragmentManager(), activity);
        adapter.addFragment(allNoticeFragment, "全部");
        adapter.addFragment(hasNoticeFragment, "待消费");
        adapter.addFragment(unNoticeFragment, "已消费");
        adapter.addFragment(overdueNoticeFragment, "已失效");
        adapter.addFragment(refundNoticeFragment, "已退款");
        viewPager.setAdapter(adapter);
        // Links tabs and pages both ways, so tapping a tab or swiping keeps the two in step.
        tabLayout.setupWithViewPager(viewPager);
        // With the limit equal to the page count (5), every tab stays created while off screen
        // instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    public static MyOrderFragment newInstance() {
        return new MyOrderFragment();
    }

    @Override
    protected void initViews() {
        tabLayout = rootView.findViewById(R.id.apply_qr_code_tab_layout);
        viewPager = rootView.findViewById(R.id.apply_qr_code_view_pager);
        toolBar = rootView.findViewById(R.id.my_order_tool_bar);
    }

    @Override
    protected void initData() {
        setupTabs();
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
    public void setPresenter(CouponPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }
}
