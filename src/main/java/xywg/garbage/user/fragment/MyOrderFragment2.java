/*
 * Puts the two order lists in a ViewPager under a tab bar, with the tab titles taken from the
 * pager adapter. initViews looks up the tab bar, pager and toolbar in the view that createView
 * inflated, and initData then builds the tabs, so these must run in that order. The presenter does
 * nothing until setPresenter supplies it and loadData starts it.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.PaymentTabPagerAdapter;
import xywg.garbage.user.contract.MessageView;
import xywg.garbage.user.presenter2.GarbageClassifyOrderPresenter;
import xywg.garbage.user.util.view.ToolBar;

/**
 * Order list with two tabs, "申请二维码" and "预约上门". The presenter sets the toolbar title through
 * showTitle.
 */
public class MyOrderFragment2 extends BaseFragment implements MessageView {

    private ToolBar toolBar;

    private GarbageClassifyOrderPresenter presenter;

    private View view;
    private com.example.xtablayout.xtablayout.XTabLayout tabLayout;
    private ViewPager viewPager;

    public static MyOrderFragment2 newInstance() {
        return new MyOrderFragment2();
    }

    @Override
    protected void initViews() {
        tabLayout = view.findViewById(R.id.apply_qr_code_tab_layout);
        viewPager = view.findViewById(R.id.apply_qr_code_view_pager);
        toolBar = view.findViewById(R.id.my_order_tool_bar);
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
        view = inflater.inflate(R.layout.fragment_my_order_list_new, container, false);
        return view;
    }

    private void initTabs() {
        //初始相关的选项栏页面
        ApplyQrCodeListFragment2 applyQrCodeListFragment = ApplyQrCodeListFragment2.newInstance();
        ReserveVisitListFragment3 reserveVisitListFragment = ReserveVisitListFragment3.newInstance();

        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        PaymentTabPagerAdapter paymentTabPagerAdapter = new PaymentTabPagerAdapter(getChildFragmentManager(), activity);
        paymentTabPagerAdapter.addFragment(applyQrCodeListFragment, "申请二维码");
        paymentTabPagerAdapter.addFragment(reserveVisitListFragment, "预约上门");

        viewPager.setAdapter(paymentTabPagerAdapter);
        // setupWithViewPager builds one tab for each adapter page, using the titles given to
        // addFragment.
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count (2) keeps both tab fragments alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(paymentTabPagerAdapter.getCount());
    }

    @Override
    public void setPresenter(GarbageClassifyOrderPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTitle(String text) {
        toolBar.setTitleTxt(text);
    }
}
