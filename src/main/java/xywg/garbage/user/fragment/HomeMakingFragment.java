/*
 * Shows goods categories as tabs over a ViewPager. The category presenter comes in through
 * setPresenter and is started from loadData, which does nothing until a presenter is set. The
 * presenter hands back the category list through showGoodsTypes. setupTabs then sorts that list by
 * its sort value and builds one page per category, each page with its own GoodsListPresenter keyed
 * by the category id. Finally it ties the tab bar to the pager.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.GoodsTypeView3;
import xywg.garbage.user.presenter2.GoodsListPresenter;
import xywg.garbage.user.presenter2.GoodsTypePresenter;
import xywg.garbage.user.adapter.TypedTabPagerAdapter;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.util.view.ToolBar;

public class HomeMakingFragment extends BaseFragment implements GoodsTypeView3 {

    private GoodsTypePresenter presenter;
    private View rootView;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ToolBar toolBar;


    /**
     * Called once for each category list the presenter delivers, and builds a new adapter each
     * time. The beans list must not be null.
     */
    private void setupTabs(BaseListBean<GoodsTypeBean> beans) {
        // 设置ViewPager适配器
        TypedTabPagerAdapter adapter = new TypedTabPagerAdapter(getChildFragmentManager(), activity);
        List<GoodsTypeBean> goods = beans.getList();
        // Sorts the list in place, in ascending order of getSort, by a selection-style swap sort.
        // bean1 is reassigned after each swap so it keeps the smallest value seen at position i.
        // Example with sorts 3,1,2: at i=0, comparing with 1 swaps to 1,3,2, and comparing 1 with
        // 2 leaves it. At i=1, 3 against 2 swaps to 1,2,3. Equal sort values are never swapped.
        for (int i = 0; i < goods.size() - 1; i++) {
            GoodsTypeBean bean1 = goods.get(i);
            for (int j = i + 1; j < goods.size(); j++) {
                GoodsTypeBean bean2 = goods.get(j);
                if (bean1.getSort() > bean2.getSort()) {
                    goods.set(i, bean2);
                    goods.set(j, bean1);
                    bean1 = bean2;
                }
            }
        }
        for (GoodsTypeBean goodBean : goods) {
            // Pages are added in the sorted order, so tab index k matches the k-th category after
            // sorting.
            HomeMakingGoodsFragment fragment = HomeMakingGoodsFragment.newInstance();
            // presenter在构造时与fragment关联
            new GoodsListPresenter(getActivity(), fragment, goodBean.getId());
            adapter.addFragment(fragment, goodBean.getName(), goodBean.getId());
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // presenter.type is used as a tab position in the sorted list, not as a category id. It
        // must be lower than the number of categories, so a presenter must already be set.
        tabLayout.getTabAt(presenter.type).select();
        // Sets the offscreen limit to the page count, so every category page stays alive once
        // created and is not rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    public static HomeMakingFragment newInstance() {
        return new HomeMakingFragment();
    }


    @Override
    protected void initViews() {
        tabLayout = rootView.findViewById(R.id.apply_qr_code_tab_layout);
        viewPager = rootView.findViewById(R.id.apply_qr_code_view_pager);
        toolBar = rootView.findViewById(R.id.my_order_tool_bar);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_home_making_new, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(GoodsTypePresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showGoodsTypes(BaseListBean<GoodsTypeBean> goodsTypeListBean) {
        setupTabs(goodsTypeListBean);
    }

    @Override
    public void showDefaultTitle(String title) {
        // Only the toolbar title is set, to a fixed text; the argument is not used.
        toolBar.setTitleTxt("家政保洁");
    }

}
