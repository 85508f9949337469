/*
 * Supplies the main screen's tab fragments in the order they were added and attaches a presenter
 * to each one when the pager requests it. Fragments must be added through addFragment before the
 * pager asks for items, and their order must match the type expected at each position.
 */
package xywg.garbage.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.presenter2.HomePresenter;
import xywg.garbage.user.presenter2.InformationPresenter;
import xywg.garbage.user.presenter2.MallPagePresenter;
import xywg.garbage.user.presenter2.UserCenterPresenter2;
import xywg.garbage.user.fragment.HomeFragment;
import xywg.garbage.user.fragment.MallFragment;
import xywg.garbage.user.fragment.MineFragment;
import xywg.garbage.user.fragment.ServiceFragment;

/**
 * 监听Fragment实例化过程
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    private Context context;

    @SuppressLint("WrongConstant")
    public MainPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior only the fragment on screen is resumed; the others are held at a
        // lower lifecycle state.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        // The insertion order sets the tab position.
        fragments.add(fragment);
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
     * position yet, so the presenter is built when the tab's fragment is first needed.
     */
    @Override
    public Fragment getItem(int position) {
        //在实例化过程中创建对象
        switch (position) {
            // Positions 0 to 2 must hold a home, a service and a mall fragment, or the cast throws
            // ClassCastException. Position 3 gets no presenter, and any position above 3 must hold
            // a MineFragment.
            case 0:
                HomeFragment homeFragment = (HomeFragment) fragments.get(position);
                // The new presenter is not stored by this adapter.
                new HomePresenter(context, homeFragment);
                break;
            case 1:
                ServiceFragment serviceFragment = (ServiceFragment) fragments.get(position);
                new InformationPresenter(context, serviceFragment);
                break;
            case 2:
                MallFragment mallFragment2 = (MallFragment) fragments.get(position);
                new MallPagePresenter(context, mallFragment2);
                break;
            case 3:
                break;
            default:
                MineFragment mineFragment = (MineFragment) fragments.get(position);
                new UserCenterPresenter2(context, mineFragment);
                break;
        }
        // Returns the stored instance, not a new fragment.
        return fragments.get(position);
    }
}
