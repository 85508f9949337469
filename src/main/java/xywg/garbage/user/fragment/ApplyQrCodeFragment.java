/*
 * Shows a tabbed pager of four QR-code application lists and a button that opens
 * ApplyQrCodeActivity. createView inflates the layout into contentView, initViews looks up the
 * widgets inside it, and initData builds the tabs and wires the button, so these steps must run in
 * that order. Data loading goes through the presenter, which only runs once setPresenter has
 * stored a non-null one.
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
import xywg.garbage.user.contract.CouponListView3;
import xywg.garbage.user.presenter2.MinePresenter;
import xywg.garbage.user.adapter.ServiceTabPagerAdapter;
import xywg.garbage.user.view.activity.ApplyQrCodeActivity;

public class ApplyQrCodeFragment extends BaseFragment implements CouponListView3 {

    private View contentView;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private MinePresenter presenter;
    private TextView applyButton;

    public static ApplyQrCodeFragment newInstance() {
        return new ApplyQrCodeFragment();
    }

    @Override
    protected void initViews() {
        // Reads from contentView, so createView must already have inflated the layout or this
        // throws a NullPointerException.
        applyButton = (TextView) contentView.findViewById(R.id.apply_button);
        tabLayout = (XTabLayout) contentView.findViewById(R.id.apply_qr_code_tab_layout);
        viewPager = (ViewPager) contentView.findViewById(R.id.apply_qr_code_view_pager);
    }

    @Override
    protected void initData() {
        setupTabs();
        applyButton.setOnClickListener(v -> startActivity(new Intent(activity, ApplyQrCodeActivity.class)));
    }

    @Override
    public void loadData() {
        // Nothing loads until setPresenter has stored a presenter; the call is skipped rather than
        // failing.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return contentView = inflater.inflate(R.layout.fragment_apply_qr_code_list, container, false);
    }

    @Override
    public void setPresenter(MinePresenter presenter) {
        // A null argument is ignored, so an earlier presenter stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    private void setupTabs() {
        // Each tab gets its own list fragment instance, in the same order as the titles added
        // below.
        ApplyQrCodeListFragment inProgressFragment = ApplyQrCodeListFragment.newInstance();
        ApplyQrCodeListFragment acceptedFragment = ApplyQrCodeListFragment.newInstance();
        ApplyQrCodeListFragment finishFragment = ApplyQrCodeListFragment.newInstance();
        ApplyQrCodeListFragment cancelFragment = ApplyQrCodeListFragment.newInstance();
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than the activity.
        ServiceTabPagerAdapter adapter = new ServiceTabPagerAdapter(getChildFragmentManager(), activity);
        adapter.addFragment(inProgressFragment, "申请中");
        adapter.addFragment(acceptedFragment, "处理中");
        adapter.addFragment(finishFragment, "已完成");
        adapter.addFragment(cancelFragment, "已取消");
        //绑定适配器
        viewPager.setAdapter(adapter);
        //设置tabLayout与ViewPager联动
        tabLayout.setupWithViewPager(viewPager);
        //设置缓存页数
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }
}
