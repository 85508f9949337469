/*
 * Shows guide images in a ViewPager and passes page-selection and scroll-state changes to the
 * presenter, which calls back showImages and one of the two navigation methods. All view setup
 * happens in createView, so initViews and initData are empty. loadData then starts the presenter
 * if one was set.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PageChangeListener;
import xywg.garbage.user.contract.ImageGalleryView;
import xywg.garbage.user.presenter2.GuidePresenter;
import xywg.garbage.user.adapter.ImagePagerAdapter;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.MainActivity;

/**
 * Guide pager that passes page changes to the presenter.
 */
public class GuidePageFragment extends BaseFragment implements ImageGalleryView, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    /**
     * Stored as the narrower PageChangeListener; setPresenter accepts a GuidePresenter and keeps
     * it here.
     */
    private PageChangeListener presenter;

    public static GuidePageFragment newInstance() {
        return new GuidePageFragment();
    }

    @Override
    public void showImages(List<ImageView> list) {
        // Each call builds a new adapter, replacing any earlier set of pages.
        ImagePagerAdapter adapter = new ImagePagerAdapter(list);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initViews() {

    }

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
        View rootView = inflater.inflate(R.layout.fragment_guide_page, container, false);
        viewPager = rootView.findViewById(R.id.guide_viewPager);
        // Registered here so page events reach this fragment and, through it, the presenter.
        viewPager.addOnPageChangeListener(this);
        return rootView;
    }

    @Override
    public void setPresenter(GuidePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void navigateToLogin() {
        // 登录界面
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
        // Finishing the host activity means Back does not return to the guide.
        activity.finish();
    }

    @Override
    public void navigateToMain() {
        // 跳转到首页
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Forwarded as-is; the presenter decides what a page change means.
        presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        presenter.onPageScrollStateChanged(state);
    }
}
