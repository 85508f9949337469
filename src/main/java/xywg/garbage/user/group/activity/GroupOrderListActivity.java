/*
 * Hosts two order lists in a ViewPager joined to a TabLayout, opening on the page given by the
 * "tab" extra that Launcher.start writes. All setup happens in initView. initData and setListeners
 * have nothing to do, because each page's fragment loads its own orders.
 */
package xywg.garbage.user.group.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.functions.Function1;

import xywg.garbage.user.binding.GroupOrderListBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.group.fragment.GroupHomeMakingOrderListFragment;
import xywg.garbage.user.group.fragment.GroupOrderListFragment;

/**
 * 拼团订单：商品拼团、家政拼团两页，"tab" 选中打开时的那一页
 */
public final class GroupOrderListActivity extends BaseViewBindingActivity<GroupOrderListBinding> {
    /**
     * Callers open this screen with launcher.start(context, tab).
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Also fixes the page count, so positions 0 and 1 are the only ones getItem is asked for.
     */
    private static final String[] TITLES = {"商品拼团", "家政拼团"};

    @Override
    protected Function1<LayoutInflater, GroupOrderListBinding> getBindingInflater() {
        return GroupOrderListBinding::inflate;
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        binding.myOrderToolBar.setTitleTxt("拼团订单");
        // Behavior 1 resumes only the page on screen, so each list loads when it is shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the goods-group list; any other position gives the home-making
                // list.
                return position == 0 ? new GroupOrderListFragment() : new GroupHomeMakingOrderListFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tab labels come from getPageTitle, so TITLES sets both the pages and their labels.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // 0 goods groups (also when the extra is missing), 1 home-making groups.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected void setListeners() {
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * tab 0 opens the goods groups and 1 the home-making groups.
         */
        public void start(Context context, int tab) {
            Intent intent = new Intent(context, GroupOrderListActivity.class);
            intent.putExtra("tab", tab);
            context.startActivity(intent);
        }
    }
}
