/*
 * Drives the home screen. It is a pull-to-refresh page with a banner, a nearest-machine card,
 * activity and group-purchase cards built by ActivityCardFactory, and a two-column grid of
 * recommended goods. Clicks, pulls to refresh and taps on goods cards all go to a HomePresenter,
 * which calls the show and open methods here to fill views or start other activities. initData
 * registers with EventBus, requests permissions and wires the listeners. onResume reloads the
 * message count and the promotion each time, and reloads group goods only after a
 * "RefreshGroupList" event has arrived. showBanners, showUnreadMessageCount and a non-empty
 * showHomeGoods each end the refresh spinner, so a pull ends as soon as the first of them arrives.
 */
package xywg.garbage.user.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeView3;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.common.dialog.MapAppChooserDialog;
import xywg.garbage.user.common.dialog.PromotionDialog;
import xywg.garbage.user.presenter2.HomePresenter;
import xywg.garbage.user.util.Logger;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.adapter.BannerImageAdapter;
import xywg.garbage.user.adapter.GoodsAdapter;
import xywg.garbage.user.factory.ActivityCardFactory;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.DustbinBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.bean.PromotionInfoBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.view.activity.ApplyQrCodeListActivity;
import xywg.garbage.user.view.activity.ChangePersonInfoActivity;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;
import xywg.garbage.user.view.activity.LocationMapActivity;
import xywg.garbage.user.view.activity.MessageListActivity;
import xywg.garbage.user.view.activity.MyQrCodeActivity;
import xywg.garbage.user.view.activity.QuestionActivity;
import xywg.garbage.user.view.activity.ReserveVisitListActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

public class HomeFragment extends BaseFragment implements HomeView3 {

    /**
     * Holds the inflated layout from createView. initViews looks up every view through it.
     */
    private View rootView;
    private SmartRefreshLayout refreshLayout; //下拉刷新
    private Banner homeBanner;
    private RelativeLayout messageLayout;//消息布局
    private TextView unreadMessageCount;//消息数

    private RelativeLayout scanQrCodeLayout;//扫一扫
    private ImageView checkInIcon;//签到获积分
    private LinearLayout reserveVisitLayout;//预约列表
    private LinearLayout applyQrCodeLayout;//申领码列表
    private ImageView helpCenterImage;//帮助中心
    private LinearLayout go2MachineLayout;//点击进入地图
    private RelativeLayout dustbinLayout;//定位布局
    private TextView locationAddressTxt;//定位地址
    private TextView allMachineTxt;//全部机器

    //机器参数
    private TextView machineNameTxt;
    private TextView distanceTxt;
    private TextView machineAddressTxt;
    private TextView machineStatusTxt;

    /**
     * Set only through setPresenter, which ignores null. onResume, onDestroy and the listeners
     * call it without a null check, so it must be set before the fragment is shown.
     */
    private HomePresenter presenter;
    /**
     * Created on the first showPromotion and reused afterwards. Later calls show the same dialog,
     * and its action listener keeps the bean captured the first time.
     */
    private PromotionDialog promotionDialog;

    private RecyclerView goodsRecyclerView;
    private TextView recommendGoodsTitle;
    /**
     * Replaced with a new adapter on every showGoods call.
     */
    private GoodsAdapter goodsAdapter;
    private LinearLayout allActivityLayout;
    private LinearLayout allGroupLayout;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void showLocationAddress(String address) {
        locationAddressTxt.setText(address);
    }

    @Override
    public void openMessageList() {
        Intent intent = new Intent(activity, MessageListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openReserveVisitList() {
        Intent intent = new Intent(activity, ReserveVisitListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openApplyQrCodeList() {
        Intent intent = new Intent(activity, ApplyQrCodeListActivity.class);
        startActivity(intent);
    }

    @Override
    public void openQuestion() {
        Intent intent = new Intent(activity, QuestionActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        checkInIcon = rootView.findViewById(R.id.check_in_get_integral);
        helpCenterImage = rootView.findViewById(R.id.help_center_image);
        messageLayout = rootView.findViewById(R.id.message_layout);
        unreadMessageCount = rootView.findViewById(R.id.un_read_message_count_txt);
        locationAddressTxt = rootView.findViewById(R.id.location_address_name);
        scanQrCodeLayout = rootView.findViewById(R.id.scan_qr_code);
        reserveVisitLayout = rootView.findViewById(R.id.reserve_visit_layout);
        applyQrCodeLayout = rootView.findViewById(R.id.apply_qr_code_layout);
        dustbinLayout = rootView.findViewById(R.id.dustbin_layout);
        allMachineTxt = rootView.findViewById(R.id.all_machine);
        machineNameTxt = rootView.findViewById(R.id.machine_name);
        distanceTxt = rootView.findViewById(R.id.distance);
        machineAddressTxt = rootView.findViewById(R.id.machine_detail_address);
        machineStatusTxt = rootView.findViewById(R.id.machine_status);
        go2MachineLayout = rootView.findViewById(R.id.go_2_machine);
        homeBanner = rootView.findViewById(R.id.home_banner_view_1);
        allActivityLayout = rootView.findViewById(R.id.all_activity_layout);
        allGroupLayout = rootView.findViewById(R.id.all_group_layout);
        recommendGoodsTitle = rootView.findViewById(R.id.recommend_goods_title);
        goodsRecyclerView = rootView.findViewById(R.id.recycle_view_goods);
    }

    @Override
    protected void initData() {
        // The guard skips a second register when initData runs again on the same instance;
        // EventBus throws if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestPermissions();
        setupRefresh();
        // Two columns, so the goods grid lays out its items in pairs per row.
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));
        checkInIcon.setOnClickListener(presenter);
        helpCenterImage.setOnClickListener(presenter);
        messageLayout.setOnClickListener(presenter);
        scanQrCodeLayout.setOnClickListener(presenter);
        reserveVisitLayout.setOnClickListener(presenter);
        applyQrCodeLayout.setOnClickListener(presenter);
        allMachineTxt.setOnClickListener(presenter);
        go2MachineLayout.setOnClickListener(presenter);
        // The factory is created only here, so showActivityTypes and showGroupGoods need initData
        // to have run first.
        goodsViewFactory = new ActivityCardFactory();
        goodsViewFactory.setOnClickGoodsListener(presenter);
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showDustbin(DustbinBean dustbinBean) {
        // The distance is printed as returned with "km" appended, so a distance of 1.2 shows as
        // "距我1.2km".
        machineNameTxt.setText(dustbinBean.getDeviceName());
        distanceTxt.setText("距我" + dustbinBean.getDistance() + "km");
        machineAddressTxt.setText(dustbinBean.getAddress());
        // A status of 1 gets the serving text and theme styling. Any other value, including 0,
        // gets the offline text and gray styling.
        if (dustbinBean.getStatus() == 1) {
            machineStatusTxt.setText("服务中");
            machineStatusTxt.setTextColor(ContextCompat.getColor(activity, R.color.color_theme));
            machineStatusTxt.setBackground(ContextCompat.getDrawable(activity, R.drawable.theme_frame_with_white_bg_of_2_radius));
        } else {
            machineStatusTxt.setText("离线");
            machineStatusTxt.setTextColor(ContextCompat.getColor(activity, R.color.color_txt_6));
            machineStatusTxt.setBackground(ContextCompat.getDrawable(activity, R.drawable.gray_frame_with_white_bg_of_2_radius));
        }
    }

    @Override
    public void showPromotion(PromotionInfoBean promotionInfoBean) {
        if (null == promotionDialog) {
            promotionDialog = new PromotionDialog(activity, promotionInfoBean);
            promotionDialog.setOnActionListener(() -> presenter.openPromotion(promotionInfoBean));
        }
        promotionDialog.show();
    }

    @Override
    public void showMapAppChooser(DustbinBean bean) {
        // A new chooser is built on every call, unlike the promotion dialog.
        MapAppChooserDialog dialog = new MapAppChooserDialog(activity, bean);
        dialog.show();
    }

    @Override
    public void openMyQrCode(UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, MyQrCodeActivity.class);
        // The receiving activities read the bean under "key_bean", and openLocationMap uses the
        // same key.
        intent.putExtra("key_bean", userInfoBean);
        startActivity(intent);
    }

    @Override
    public void openChangePersonInfo(UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, ChangePersonInfoActivity.class);
        intent.putExtra("key_bean", userInfoBean);
        startActivity(intent);
    }

    @Override
    public void openLocationMap(DustbinBean bean) {
        Intent intent = new Intent(activity, LocationMapActivity.class);
        intent.putExtra("key_bean", bean);
        startActivity(intent);
    }

    @Override
    public void setDustbinLayoutHidden(boolean hidden) {
        dustbinLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBanners(List<BannerBean> dataList) {
        // The adapter and the tap listener are rebuilt on every call. The listener captures
        // dataList, so position indexes the list from this call. A user who is not logged in gets
        // a message and is not navigated anywhere.
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(dataList, activity);
        homeBanner.setAdapter(bannerImageAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(activity))
                .setOnBannerListener((data, position) -> {
                    //打开轮播详情
                    if (!presenter.isAutoLogin()) {
                        onMessage("请先登录");
                        return;
                    }
                    NavigationUtil.navigateFromBanner(activity, dataList.get(position));
                });
        refreshLayout.finishRefresh();
    }


    @Override
    public void openWebView(String url) {
        Intent intent = new Intent(activity, WebViewHaveTitleActivity.class);
        // The target activity reads the address under "web_view_url".
        intent.putExtra("web_view_url", url);
        startActivity(intent);
    }

    @Override
    public void showBindVillageDialog() {
        // Only the right button acts, by asking the presenter for the user info. The left and
        // middle buttons just close the dialog without any other action.
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setContent("尚未绑定您的小区地址信息，是否前往完善？");
        builder.setRightText("去完善");
        builder.setLeftText("我就不");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                presenter.showUserInfo();
            }
        });
        CommonDialog dialog = builder.build();
        dialog.show();
    }

    private void requestPermissions() {
        // RxPermissions emits a single combined result that is true only when every listed
        // permission is granted. Location is initialised only in that case.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        // All requested permissions are granted
                        Logger.log("已经获得全部权限");
                        presenter.initLocation();
                    } else {
                        // At least one permission is denied
                        Logger.log("拒绝一个或一个以上权限");
                        onMessage("请开启相关权限");
                    }
                });
    }

    private void setupRefresh() {
        // Pull-down refresh is on and load-more is off. The presenter handles the pull.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(presenter);
        scanQrCodeLayout.setOnClickListener(presenter);
        helpCenterImage.setOnClickListener(presenter);
    }

    @Override
    public void showGroupGoods(List<GroupGoodBean> goodBeans) {
        // Old views are removed first, so repeated calls replace the section. A null view from the
        // factory leaves it empty.
        allGroupLayout.removeAllViews();
        View view = goodsViewFactory.createGroupPurchaseView(activity, goodBeans);
        if (null != view) {
            allGroupLayout.addView(view);
        }
    }

    @Override
    public void onDestroy() {
        // Stops location and unregisters from EventBus. The presenter must still be non-null here.
        super.onDestroy();
        presenter.destroyLocation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by the event handler and consumed in onResume, so any number of events between two
     * resumes causes one reload.
     */
    private boolean needRefreshGroups = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only this exact string sets the flag, and all other string events are ignored. Delivery
        // on the main thread matches where onResume reads the flag.
        if ("RefreshGroupList".equals(event)) {
            needRefreshGroups = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These two load on every resume, whether or not a refresh event arrived.
        presenter.loadMessageCount();
        presenter.loadPromotion();
        if (needRefreshGroups) {
            presenter.loadGroupGoods();
            // Cleared right after the load request, so the next resume does not reload again
            // without a new event.
            needRefreshGroups = false;
        }
    }

    /**
     * Built in initData. It creates both the activity cards and the group-purchase view, and sends
     * card taps to the presenter.
     */
    private ActivityCardFactory goodsViewFactory;

    @Override
    public void showActivityTypes(List<ActivityTypeBean> activityTypeBeans) {
        // Appends without clearing, so clearActivityTypes must run first or cards from the previous
        // load remain. A null list, or a null view from the factory, adds nothing.
        if (null != activityTypeBeans) {
            for (int i = 0; i < activityTypeBeans.size(); i++) {
                ActivityTypeBean actTypeBean = activityTypeBeans.get(i);
                View view = goodsViewFactory.createActivityView(activity, actTypeBean);
                if (null != view) {
                    allActivityLayout.addView(view);
                }
            }
        }
    }

    @Override
    public void clearActivityTypes() {
        allActivityLayout.removeAllViews();
    }

    @Override
    public void showHomeGoods(List<GoodsBean> goodsBeans) {
        // A null or empty list hides the title and the grid. This branch does not end the refresh,
        // which is left to the other callbacks.
        if (null == goodsBeans || goodsBeans.size() <= 0) {
            recommendGoodsTitle.setVisibility(View.GONE);
            goodsRecyclerView.setVisibility(View.GONE);
        } else {
            recommendGoodsTitle.setVisibility(View.VISIBLE);
            goodsRecyclerView.setVisibility(View.VISIBLE);
            showGoods(goodsBeans);
            refreshLayout.finishRefresh();
        }
    }


    private void showGoods(List<GoodsBean> dataList) {
        // Existing item views are removed, then a fresh adapter is built over the new list.
        goodsRecyclerView.removeAllViews();
        goodsAdapter = new GoodsAdapter(activity, dataList);
        goodsAdapter.setOnItemClickListener(position -> {
            if (!presenter.isAutoLogin()) {
                onMessage("请先登录");
                return;
            }
            Intent intent = new Intent();
            // comdType 1 opens GoodsDetailActivity and any other value opens CouponDetailActivity.
            // Both receive the item id under "key_item_id".
            intent.setClass(activity, dataList.get(position).getComdType() == 1 ? GoodsDetailActivity.class :
                    CouponDetailActivity.class);
            intent.putExtra("key_item_id", dataList.get(position).getId());
            startActivity(intent);
        });
        goodsRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void showUnreadMessageCount(int count) {
        // A count of 0 hides the badge. Any other value, negatives included, is shown as text, so
        // 5 shows as "5".
        if (count == 0) {
            unreadMessageCount.setVisibility(View.GONE);
        } else {
            unreadMessageCount.setVisibility(View.VISIBLE);
            unreadMessageCount.setText(count + "");
        }
        // Runs on both branches, so the message count alone can end a pull-to-refresh.
        refreshLayout.finishRefresh();
    }
}
