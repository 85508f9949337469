/*
 * Shows three order-list pages in a ViewPager with linked tabs, and opens on the tab given by the
 * presenter's type. setupTabs is called from initData. It needs the tab layout and pager found by
 * initViews, and a presenter already set, because it reads presenter.type.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MessageView;
import xywg.garbage.user.presenter2.GarbageClassifyOrderPresenter;
import xywg.garbage.user.adapter.CategoryTabPagerAdapter;
import xywg.garbage.user.util.view.ToolBar;

public class MyOrderListFragment6 extends BaseFragment implements MessageView {
    private View rootView;
    private GarbageClassifyOrderPresenter presenter;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ToolBar toolBar;

    private void setupTabs() {
        HomeMakingOrderListFragment createFragment = HomeMakingOrderListFragment.newInstance();
        MyToThrowOrderListFragment completedFragment = MyToThrowOrderListFragment.newInstance();
        PhoneRecycleOrderListFragment processingFragment = PhoneRecycleOrderListFragment.newInstance();
        // The child fragment manager makes the pages belong to this fragment instead of the
        // hosting activity.
        CategoryTabPagerAdapter adapter = new CategoryTabPagerAdapter(getChildFragmentManager(), activity);
        // The order of the addFragment calls sets the tab indexes: 0, 1 and 2.
        adapter.addFragment(createFragment, "家政保洁");
        adapter.addFragment(completedFragment, "代扔垃圾");
        adapter.addFragment(processingFragment, "手机回收");
        viewPager.setAdapter(adapter);
        // The tabs are created from the adapter's titles here, so they exist only after this call.
        tabLayout.setupWithViewPager(viewPager);
        // presenter.type is used as a tab index and must be 0 to 2. For example, type 1 opens the
        // second tab.
        tabLayout.getTabAt(presenter.type).select();
        // The limit equals the page count, 3, so every page stays alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    public static MyOrderListFragment6 newInstance() {
        return new MyOrderListFragment6();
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
        // Nothing loads until a presenter has been set.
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
    public void setPresenter(GarbageClassifyOrderPresenter presenter) {
        if (presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String title) {
        // The title argument is not used; the toolbar always shows the same fixed text.
        toolBar.setTitleTxt("服务订单");
    }
}
