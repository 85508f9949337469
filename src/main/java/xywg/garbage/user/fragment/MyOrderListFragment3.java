/*
 * Shows an order list screen: four tabs over a ViewPager, each holding a CouponOrderListFragment2,
 * with the toolbar title supplied by the presenter through showTitle. createView must run before
 * initViews, and the tabs are built in initData once the views exist.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.OrderView;
import xywg.garbage.user.presenter2.MyOrderListPresenter;
import xywg.garbage.user.adapter.ProductTabPagerAdapter;
import xywg.garbage.user.util.view.ToolBar;

public class MyOrderListFragment3 extends BaseFragment implements OrderView {
    private MyOrderListPresenter presenter;

    private View rootView;

    private ToolBar toolBar;
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    public static MyOrderListFragment3 newInstance() {
        return new MyOrderListFragment3();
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

    /**
     * All four pages come from the same no-argument factory, so here they differ only by their
     * position and tab label.
     */
    private void setupTabs() {
        CouponOrderListFragment2 allFragment = CouponOrderListFragment2.newInstance();
        CouponOrderListFragment2 pendingFragment = CouponOrderListFragment2.newInstance();
        CouponOrderListFragment2 consumeFragment = CouponOrderListFragment2.newInstance();
        CouponOrderListFragment2 outDateFragment = CouponOrderListFragment2.newInstance();

        // Uses the child fragment manager because the pages are nested inside this fragment.
        ProductTabPagerAdapter adapter
                = new ProductTabPagerAdapter(getChildFragmentManager(), activity);

        adapter.addProduct(allFragment, "全部");
        adapter.addProduct(pendingFragment, "待消费");
        adapter.addProduct(consumeFragment, "已消费");
        adapter.addProduct(outDateFragment, "已失效");

        viewPager.setAdapter(adapter);
        // The tab layout takes its titles from the adapter, so it must run after the adapter is
        // attached.
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count, here 4, keeps every tab alive, so switching tabs does
        // not recreate its fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    public void loadData() {
        // Before a presenter is set, loadData does nothing.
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
    public void setPresenter(MyOrderListPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitleTxt(title);
    }
}
