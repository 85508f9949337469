/*
 * Hosts the order lists in a tab bar under a toolbar whose title the presenter supplies through
 * showTitle. loadData starts the presenter once setPresenter has provided one. showOrderTabs then
 * builds the pages under the child fragment manager, links the tabs to the pager and opens the
 * requested tab. initViews must run before either callback, since both use the views it finds.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PhoneRecycleView2;
import xywg.garbage.user.presenter2.ProductOrderPresenter;
import xywg.garbage.user.adapter.FragmentTabPagerAdapter;
import xywg.garbage.user.util.view.ToolBar;

/**
 * Holds three order lists as tabs. The tabs are built only when the presenter calls
 * showOrderTabs.
 */
public class MyOrderListFragment2 extends BaseFragment implements PhoneRecycleView2 {
    private View rootView;
    private ProductOrderPresenter presenter;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ToolBar toolBar;
    public static MyOrderListFragment2 newInstance() {
        MyOrderListFragment2 fragment = new MyOrderListFragment2();
        return fragment;
    }

    @Override
    protected void initViews() {
        tabLayout = rootView.findViewById(R.id.apply_qr_code_tab_layout);
        viewPager = rootView.findViewById(R.id.apply_qr_code_view_pager);
        toolBar = rootView.findViewById(R.id.my_order_tool_bar);
    }

    /**
     * Nothing is set up here; the pager has no adapter until showOrderTabs runs.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list_new, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ProductOrderPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;

        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }

    @Override
    public void showOrderTabs(int pageType) {
        // Pages are added in a fixed order, so indexes 0, 1 and 2 are the three labelled tabs and
        // line up with the pageType values below.
        MyOrderListFragment myOrderListFragment = MyOrderListFragment.newInstance();
        OrderListFragment2 myCommoditiesFragment = OrderListFragment2.newInstance();
        CouponOrderListFragment3 couponOrderListFragment = CouponOrderListFragment3.newInstance();
        // getChildFragmentManager is used because these pages are nested inside this fragment
        // rather than attached to the activity.
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(getChildFragmentManager(), activity);
        adapter.addFragment(myOrderListFragment, "积分商城");
        adapter.addFragment(myCommoditiesFragment, "活动商品");
        adapter.addFragment(couponOrderListFragment, "活动代金券");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Allowing as many offscreen pages as there are tabs keeps all three lists alive while
        // switching instead of rebuilding them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // A pageType of 0, 1 or 2 picks that tab; any other value falls back to the first, e.g. 5
        // opens index 0.
        int select =0;
        if (pageType==0){
            select =0;
        }else if (pageType==1){
            select=1;
        }else if (pageType==2){
            select = 2;
        }
        viewPager.setCurrentItem(select);
    }
}
