/*
 * Hosts the app's five main pages in a ViewPager under a bottom navigation bar and keeps the two
 * in step through a MainPresenter. A tap on a navigation item goes to the presenter, which can
 * call setCurrentPage; the pager's page change then updates which menu item is checked and reports
 * the page back to the presenter. createView must run before initViews, and initViews must run
 * before initData, because each step uses widgets that the one before it set up.
 */
package xywg.garbage.user.fragment;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import xywg.garbage.user.R;
import xywg.garbage.user.adapter.MainPagerAdapter;
import xywg.garbage.user.contract.MenuView;
import xywg.garbage.user.presenter2.MainPresenter;
import xywg.garbage.user.supermarket.order.SupermarketFragment;

public class MainFragment extends BaseFragment implements MenuView {

    private View view;
    private MainPresenter presenter;

    private ViewPager viewPager;
    private BottomNavigationView bottomNavigation;

    /**
     * Holds the menu item checked last, so that the next page change can uncheck it; it stays null
     * until the first page change.
     */
    private MenuItem selectedMenuItem;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public MenuItem getMenuItem(int position) {
        // The position indexes the bottom menu directly, so it has to lie within the menu's item
        // count.
        return bottomNavigation.getMenu().getItem(position);
    }

    @Override
    protected void initViews() {
        viewPager = view.findViewById(R.id.viewpager);
        bottomNavigation = view.findViewById(R.id.bottom_navigation);
        //解决底部导航栏，按默认设置图片显示
        bottomNavigation.setItemIconTintList(null);
        initPages();
    }

    @Override
    protected void initData() {
        adjustNavIcons(bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                presenter.onMenuItemSelected(item);
                // Returning false stops the bar from marking the item itself; onPageSelected does
                // that once the page actually changes.
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first change no item has been stored yet, so item 0 is unchecked; going
                // from page 0 to page 3 unchecks item 0 and checks item 3.
                MenuItem menuItem = selectedMenuItem != null ? selectedMenuItem : bottomNavigation.getMenu().getItem(0);
                menuItem.setChecked(false);
                selectedMenuItem = bottomNavigation.getMenu().getItem(position);
                selectedMenuItem.setChecked(true);
                presenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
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
        view = inflater.inflate(R.layout.fragment_main, container, false);
        return view;
    }

    private void initPages() {
        // The page order here must match the bottom menu order, because onPageSelected uses the
        // page position as the menu index.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(activity, getFragmentManager());
        mainPagerAdapter.addFragment(HomeFragment.newInstance());
        mainPagerAdapter.addFragment(ServiceFragment.newInstance());
        mainPagerAdapter.addFragment(MallFragment.newInstance());
        mainPagerAdapter.addFragment(SupermarketFragment.factory.newInstance());
        mainPagerAdapter.addFragment(MineFragment.newInstance());

        viewPager.setAdapter(mainPagerAdapter);
        // A limit of 5 is at least the number of other pages (4), so the ViewPager keeps all five
        // fragments alive instead of recreating them.
        viewPager.setOffscreenPageLimit(5);
    }

    //调整底部导航图标大小
    private void adjustNavIcons(BottomNavigationView view) {
        // Treats the bar's first child as its menu view and resizes the icon inside each item.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            View item = bottomNavigationMenuView.getChildAt(i);
            View icon = item.findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // 16dp is converted to pixels for the current density, so on a 3.0-density screen each
            // icon becomes 48 x 48 pixels.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
            icon.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void setMenuItemChecked(MenuItem menuItem, boolean selected) {
        menuItem.setChecked(selected);
    }

    @Override
    public void setPresenter(MainPresenter presenter) {
        // A null argument is ignored, so an earlier presenter stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }
}
