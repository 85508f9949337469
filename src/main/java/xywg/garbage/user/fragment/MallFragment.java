/*
 * Home page of the points mall. It shows a top banner, category icons in pages of ten, activity
 * cards, group-buy and guess-you-like sections built by ActivityCardFactory, the user's score, and
 * five tabbed goods lists in a ViewPager. MallPagePresenter is the refresh listener, the click
 * listener for the cart, personal-center and search entries, and the goods listener for the
 * factory; it is driven through the show and open methods here. initData registers with EventBus
 * and onDestroy unregisters. A "RefreshGroupList" message sets a flag that the next onResume uses
 * to reload the group goods, and a purchase-success event reloads goods by id. A scroll listener
 * together with the measured top-bar height decides when the outer scroll view gives up scrolling.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeView;
import xywg.garbage.user.presenter2.MallPagePresenter;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.EventBusBuyGoodsSuccessBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.adapter.BannerImageAdapter;
import xywg.garbage.user.adapter.CategoryBannerAdapter;
import xywg.garbage.user.adapter.CouponPagerAdapter;
import xywg.garbage.user.factory.ActivityCardFactory;
import xywg.garbage.user.util.view.JudgeNestedScrollView;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ScreenUtil;
import xywg.garbage.user.view.activity.GoodsListActivity;
import xywg.garbage.user.view.activity.GuessMoreActivity;
import xywg.garbage.user.view.activity.MallSearchActivity;
import xywg.garbage.user.view.activity.PersonalCenterActivity;
import xywg.garbage.user.view.activity.ShoppingCartActivity;

/***********************
 * 积分商城首页
 ***********************/
public class MallFragment extends BaseFragment implements HomeView {

    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private MallPagePresenter presenter;
    private Banner mallBanner;
    private Banner goodsTypeBanner;
    private LinearLayout activityLayout;
    private LinearLayout goodsLayout;
    private LinearLayout groupLayout;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView scoreText;
    private JudgeNestedScrollView scrollView;
    private LinearLayout topLayout;
    private LinearLayout shoppingCartLayout;
    private LinearLayout personalCenterLayout;
    private LinearLayout searchLayout;

    /**
     * Height of the top bar in pixels, set after layout by adjustViewPagerHeight. Until then it is
     * 0, so the scroll check can never find the tabs above it.
     */
    private int topLayoutHeight = 0;

    /**
     * Created in initData. The group, guess-you-like and activity sections all build their views
     * through it.
     */
    private ActivityCardFactory mallItemFactory;

    /**
     * Set by a "RefreshGroupList" message and cleared in onResume after the reload, so several
     * messages before one resume cause only one reload.
     */
    private boolean needRefreshGroupList = false;

    /**
     * Every banner tap needs a logged-in user; otherwise it shows a prompt and stops. position
     * indexes the same bannerList that was given to the adapter.
     */
    private void setupMallBanner(List<BannerBean> bannerList) {
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(bannerList, activity);
        mallBanner.setAdapter(bannerImageAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(activity))
                .setOnBannerListener((data, position) -> {
                    if (!presenter.isAutoLogin()) {
                        onMessage("请先登录");
                        return;
                    }
                    NavigationUtil.navigateFromBanner(activity, bannerList.get(position));
                });
    }

    /**
     * Sizes the pager to the screen height minus the top bar and tab strip, plus one pixel. For
     * example, a 1920 screen with a 150 top bar and 120 tabs gives 1920 - 150 - 120 + 1 = 1651.
     */
    private void adjustViewPagerHeight() {
        topLayoutHeight = topLayout.getHeight();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeight(activity) - topLayoutHeight
                - tabLayout.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    private void setupRefreshLayout() {
        // Only pull-to-refresh is on. The presenter gets the refresh event, and showScore and
        // showBanners each end the spinner.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(presenter);
    }

    /**
     * Five GoodsListFragment3 instances come from the same factory and differ here only by tab
     * title, in this order: all, most sold, most stock, lowest price, newest.
     */
    private void setupTabs() {
        GoodsListFragment3 allFragment = GoodsListFragment3.newInstance();
        GoodsListFragment3 volumeFragment = GoodsListFragment3.newInstance();
        GoodsListFragment3 inventoryFragment = GoodsListFragment3.newInstance();
        GoodsListFragment3 priceFragment = GoodsListFragment3.newInstance();
        GoodsListFragment3 latestFragment = GoodsListFragment3.newInstance();
        CouponPagerAdapter allPagerAdapter =
                new CouponPagerAdapter(getChildFragmentManager(), activity);
        allPagerAdapter.addFragment(allFragment, "全部");
        allPagerAdapter.addFragment(volumeFragment, "销量最多");
        allPagerAdapter.addFragment(inventoryFragment, "库存最多");
        allPagerAdapter.addFragment(priceFragment, "价格最少");
        allPagerAdapter.addFragment(latestFragment, "最新上架");
        viewPager.setAdapter(allPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The offscreen limit equals the page count, 5, so no page is torn down when switching
        // tabs.
        viewPager.setOffscreenPageLimit(allPagerAdapter.getCount());
    }

    public static MallFragment newInstance() {
        return new MallFragment();
    }


    @Override
    public void openPersonalCenter() {
        startActivity(new Intent(activity, PersonalCenterActivity.class));
    }

    @Override
    public void showScore(String availableScore) {
        // The score string is parsed as a double. Whole values drop the decimals, so "120.0" shows
        // as "120"; others such as "12.5" go through PriceFormatter2.
        double value = Double.valueOf(availableScore);
        int intValue = (int)value;
        if(value == intValue){
            scoreText.setText(String.valueOf(intValue));
        }else {
            scoreText.setText(PriceFormatter2.formatDecimal(value));
        }
        // Ends the pull-to-refresh spinner once the score arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initViews() {
        mallBanner = rootView.findViewById(R.id.mall_banner_view);
        goodsTypeBanner = rootView.findViewById(R.id.goods_type_banner_view);
        activityLayout = rootView.findViewById(R.id.all_activity_layout);
        goodsLayout = rootView.findViewById(R.id.all_activity_layout1);
        groupLayout = rootView.findViewById(R.id.all_group_layout);
        tabLayout = rootView.findViewById(R.id.mall_tab_layout);
        viewPager = rootView.findViewById(R.id.mall_view_pager);
        scoreText = rootView.findViewById(R.id.score_txt);
        scrollView = rootView.findViewById(R.id.mall_scroll_view);
        topLayout = rootView.findViewById(R.id.top_layout);
        shoppingCartLayout = rootView.findViewById(R.id.shopping_cart_layout);
        refreshLayout = rootView.findViewById(R.id.mall_refresh_layout);
        searchLayout = rootView.findViewById(R.id.search_layout);
        personalCenterLayout = rootView.findViewById(R.id.personal_center_layout);
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setupRefreshLayout();
        // On each scroll it reads the tab strip's position on screen. Once its top is above the
        // bottom of the top bar, setNeedScroll(false) is passed to the scroll view; otherwise
        // setNeedScroll(true).
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
                int[] location = new int[2];
                tabLayout.getLocationOnScreen(location);
                if (location[1] < topLayoutHeight) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
            }
        });
        // post runs after topLayout has been laid out, because getHeight returns 0 before layout.
        topLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustViewPagerHeight();
            }
        });
        setupTabs();

        // The presenter is the click listener for all three entries and for goods taps inside the
        // factory's views.
        shoppingCartLayout.setOnClickListener(presenter);
        personalCenterLayout.setOnClickListener(presenter);
        searchLayout.setOnClickListener(presenter);
        mallItemFactory = new ActivityCardFactory();
        mallItemFactory.setOnClickGoodsListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_mall, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(MallPagePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * 顶部banner
     */
    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // A null or empty list leaves the current banner in place, but the refresh spinner is
        // still ended.
        if (bannerList != null && bannerList.size() > 0) {
            setupMallBanner(bannerList);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void openGuessMore() {
        Intent intent = new Intent();
        intent.setClass(activity,GuessMoreActivity.class);
        startActivity(intent);
    }

    @Override
    public void openMallSearch() {
        startActivity(new Intent(activity, MallSearchActivity.class));
    }

    @Override
    public void showGroupGoods(List<GroupGoodBean> groupGoodList) {
        // The section is cleared first, so when the factory returns null the group area stays
        // empty.
        groupLayout.removeAllViews();
        View groupPurchaseView = mallItemFactory.createGroupPurchaseView(activity, groupGoodList);
        if (groupPurchaseView == null) {
            return;
        }
        groupLayout.addView(groupPurchaseView);
    }


    @Override
    public void showGoodsList(List<GoodsBean> goodsBeanList) {
        // Unlike the group section, the old view is kept when the list is null or empty or the
        // factory returns null.
        if (goodsBeanList != null) {
            if (goodsBeanList.size() > 0) {
                View view = mallItemFactory.createGuessYouLikeView(activity, goodsBeanList);
                if (view != null) {
                    goodsLayout.removeAllViews();
                    goodsLayout.addView(view);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到消息触发方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String refreshType) {
        // Any other string is ignored. The reload waits until onResume.
        if("RefreshGroupList".equals(refreshType)){
            needRefreshGroupList = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (EventBusBuyGoodsSuccessBean bean){
        String msg = "PaySuccessGoods  6666   :   "+bean.getGoodsIdList().size();
        // Only a non-empty id list makes the presenter reload those goods.
        if (bean != null && bean.getGoodsIdList()!=null && bean.getGoodsIdList().size()>0){
            msg = "PaySuccessGoods  2222   :   "+bean.getGoodsIdList().size();
            presenter.loadGoods(bean.getGoodsIdList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The score is reloaded on every resume, whatever the flag says.
        presenter.loadUserScore();
        if(needRefreshGroupList){
            presenter.loadGroupGoods();
            needRefreshGroupList = false;
        }
    }

    @Override
    public void showActivities(List<ActivityTypeBean> activityList) {
        // Cards are appended without clearing. clearActivities empties this layout, so repeated
        // calls without it would stack duplicate cards.
        if (activityList != null) {
            for (int activityIndex = 0; activityIndex < activityList.size(); activityIndex++) {
                ActivityTypeBean activityBean = activityList.get(activityIndex);
                View view = mallItemFactory.createActivityView(activity, activityBean);
                if (view != null) {
                    activityLayout.addView(view);
                }
            }
        }
    }

    /**
     * Used together with showActivities to replace the cards instead of stacking them.
     */
    @Override
    public void clearActivities() {
        activityLayout.removeAllViews();
    }

    /**
     * 每十个分段
     * @param dataList 总集合
     */
    @Override
    public void showGoodsTypes(List<GoodsTypeBean> dataList) {
        // The page count is the size divided by 10, rounded up. For example, 23 items give 3
        // pages: items 0 to 9, 10 to 19 and 20 to 22. Each page is a subList view of dataList, not
        // a copy.
        int dataSize = dataList.size();
        List<List<GoodsTypeBean>> goodsTypeBeans = new ArrayList<>();
        for(int i = 0; i < ((dataSize % 10 == 0) ? (dataSize / 10) : (dataSize / 10 + 1)); i++) {
            goodsTypeBeans.add(dataList.subList(i * 10, Math.min((i + 1) * 10, dataList.size())));
        }
        CategoryBannerAdapter categoryBannerAdapter = new CategoryBannerAdapter(goodsTypeBeans,activity);
        // A category tap needs a logged-in user. It opens GoodsListActivity with the id and name
        // under "key_item_id" and "key_item_name".
        categoryBannerAdapter.setOnClickItemListener((itemId,itemName)->{
            if (!presenter.isAutoLogin()) {
                onMessage("请先登录");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, GoodsListActivity.class);
            intent.putExtra("key_item_id",itemId);
            intent.putExtra("key_item_name",itemName);
            startActivity(intent);
        });

        goodsTypeBanner.setAdapter(categoryBannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(activity));
    }

    @Override
    public void openShoppingCart() {
        startActivity(new Intent(activity, ShoppingCartActivity.class));
    }
}
