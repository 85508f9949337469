/*
 * Drives the home screen: it fires the page's requests, reacts to the device location and pushes
 * each result to the view. start clears the activity cards, reads the stored user id and requests
 * banners, user detail, recommended goods, the unread count, the activity list, group goods and,
 * for a stored user, the promotion. A one-shot location fix stores coordinates in currentDustbin
 * and requests nearby dustbins. The dustbin listener keeps the first one as nearestDustbin for the
 * route button. userInfo, nearestDustbin and currentDustbin are filled by callbacks and read by
 * clicks; every button click and activity-card callback first requires login.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.HomeView2;
import xywg.garbage.user.contract.HomeView3;
import xywg.garbage.user.factory.ActivityCardFactory;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.DustbinBean;
import xywg.garbage.user.net.bean.DustbinListBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.bean.MessageCountBean;
import xywg.garbage.user.net.bean.PromotionInfoBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.UnreadMessageRequest;
import xywg.garbage.user.view.activity.ActivityCouponDetailActivity;
import xywg.garbage.user.view.activity.ActivityGoodsDetailActivity;
import xywg.garbage.user.view.activity.AllActivityContentActivity;
import xywg.garbage.user.view.activity.CouponDetailActivity;
import xywg.garbage.user.view.activity.GoodsDetailActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter implements HomeView2, View.OnClickListener, OnRefreshListener, ActivityCardFactory.OnGoodsClickListener {

    private HomeView3 view;
    /**
     * Set only from a non-null user detail reply. It stays null until then, and the show-QR-code
     * button checks for that.
     */
    private UserInfoBean userInfo;
    /**
     * Read from stored preferences in start. loadPromotion skips its request while this is below
     * 1.
     */
    private int userId;
    /**
     * Dustbin picked by dustbinListener. It is null until a reply with an entry arrives, and while
     * it is null the route button does nothing.
     */
    private DustbinBean nearestDustbin;
    private UnreadMessageRequest repository;
    /**
     * Serves as a holder for the device latitude and longitude. A location fix sets it, and
     * refresh and the map button read it.
     */
    private DustbinBean currentDustbin;

    public HomePresenter(Context context, HomeView3 view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        if (repository == null) {
            repository = new UnreadMessageRequest(context);
        }
        // Created here so that onRefresh and the map button have an object to read even before any
        // fix.
        currentDustbin = new DustbinBean();
    }

    private HttpOnNextListener<PromotionInfoBean> promotionListener = new HttpOnNextListener<PromotionInfoBean>() {

        @Override
        public void onNext(PromotionInfoBean promotionInfoBean) {
            if (promotionInfoBean == null) {
                return;
            }
            // A promotion is shown only when isShow is "1". Storing false afterwards stops
            // loadPromotion from asking again for as long as that preference stays false.
            if ("1".equals(promotionInfoBean.getIsShow())) {
                view.showPromotion(promotionInfoBean);
                spUtil.put("is_show_promotion", false);
            }
        }
    };

    private HttpOnNextListener<List<BannerBean>> bannerListener = new HttpOnNextListener<List<BannerBean>>() {

        @Override
        public void onNext(List<BannerBean> list) {

            // A null or empty banner list leaves the current banners in place.
            if (list != null && list.size() > 0) {
                view.showBanners(list);
            }
        }
    };

    private HttpOnNextListener<UserInfoBean> userInfoListener = new HttpOnNextListener<UserInfoBean>() {

        @Override
        public void onNext(UserInfoBean userInfoBean) {
            if (userInfoBean != null) {
                userInfo = userInfoBean;

            }
        }
    };

    private HttpOnNextListener<BaseListBean<GoodsBean>> goodsListener = new HttpOnNextListener<BaseListBean<GoodsBean>>() {

        @Override
        public void onNext(BaseListBean<GoodsBean> goodsBeanBaseListBean) {

            // The page list is passed on as it is, so an empty page shows no goods.
            List<GoodsBean> goodsBeans = goodsBeanBaseListBean.getList();
            view.showHomeGoods(goodsBeans);
        }
    };

    private HttpOnNextListener<MessageCountBean> messageCountListener = new HttpOnNextListener<MessageCountBean>() {

        @Override
        public void onNext(MessageCountBean messageCountBean) {
            view.showUnreadMessageCount(messageCountBean.getCount());
        }
    };

    private HttpOnNextListener<List<ActivityTypeBean>> activityTypeListener = new HttpOnNextListener<List<ActivityTypeBean>>() {

        @Override
        public void onNext(List<ActivityTypeBean> activityTypeBeans) {
            view.showActivityTypes(activityTypeBeans);
        }
    };

    private HttpOnNextListener<BaseListBean<GroupGoodBean>> groupGoodListener = new HttpOnNextListener<BaseListBean<GroupGoodBean>>() {

        @Override
        public void onNext(BaseListBean<GroupGoodBean> result) {
            view.showGroupGoods(result.getList());
        }
    };

    private HttpOnNextListener<DustbinListBean> dustbinListener = new HttpOnNextListener<DustbinListBean>() {

        @Override
        public void onNext(DustbinListBean dustbinListBean) {

            // A null reply leaves both the layout and nearestDustbin as they were.
            if (dustbinListBean == null) {

                return;
            }
            // Prefers the first entry of getList and falls back to the first of getSiteList. The
            // dustbin layout is shown when either list has an entry.
            if (dustbinListBean.getList() != null && dustbinListBean.getList().size() > 0) {
                view.setDustbinLayoutHidden(false);
                view.showDustbin(dustbinListBean.getList().get(0));
                nearestDustbin = dustbinListBean.getList().get(0);
            } else {


                if (dustbinListBean.getSiteList() != null && dustbinListBean.getSiteList().size() > 0) {
                    view.setDustbinLayoutHidden(false);
                    view.showDustbin(dustbinListBean.getSiteList().get(0));
                    nearestDustbin = dustbinListBean.getSiteList().get(0);
                } else {

                    // Neither list has entries, so the dustbin layout is hidden and nearestDustbin
                    // keeps its previous value.
                    view.setDustbinLayoutHidden(true);
                    return;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

    };

    /**
     * Each early return starts nothing: a null bean, an empty commodityType, or type "0" without a
     * URL. For "0" the URL travels under web_view_url. For the other types the commodity id
     * travels under key_item_id.
     */
    public void openPromotion(PromotionInfoBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent();
        String commodityType = bean.getCommodityType();
        if (commodityType == null || "".equals(commodityType)) {
            return;
        }
        //0跳转H5,1跳转换购商品详情,2跳转优惠券详情,3跳转活动商品详情,4跳转活动优惠券详情
        if ("0".equals(commodityType)) {
            if (bean.getUrl() == null || "".equals(bean.getUrl())) {
                return;
            }
            intent.setClass(context, WebViewHaveTitleActivity.class);
            intent.putExtra("web_view_url", bean.getUrl());
        } else {
            if ("1".equals(commodityType)) {
                intent.setClass(context, GoodsDetailActivity.class);
            } else if ("2".equals(commodityType)) {
                intent.setClass(context, CouponDetailActivity.class);
            } else if ("3".equals(commodityType)) {
                intent.setClass(context, ActivityGoodsDetailActivity.class);
            } else if ("4".equals(commodityType)) {
                intent.setClass(context, ActivityCouponDetailActivity.class);
            }
            intent.putExtra("key_item_id", bean.getCommodityId());
        }
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Re-queries dustbins at the last stored coordinates and reruns start. It does not take a
        // new location fix.
        repository.getDustbinList(dustbinListener, currentDustbin.getLat() + "", currentDustbin.getLng() + "");
        start();
    }

    @Override
    public void start() {
        // The clearing comes first so the old activity cards are gone before the fresh results
        // arrive.
        view.clearActivityTypes();
        // Read fresh on each start, so a user id stored since the last call reaches the user
        // detail and promotion requests.
        userId = spUtil.getInt("user_id");
        repository.getBanners(bannerListener, 1);
        repository.getUserDetailInfo(userInfoListener, userId, this);
        repository.getRecommendGoods(goodsListener, 4, 10, 1, "sc");
        repository.fetchUnreadCount(messageCountListener, this);
        repository.getActivityList(activityTypeListener);
        repository.getGroupGoodList(groupGoodListener, 1, 2);
        // Called last because loadPromotion reads userId, which was only just set above.
        loadPromotion();
    }

    // ----------活动专区----------

    @Override
    public void onMoreClick(int activityTypeId) {

        // Shows the login prompt instead of opening the activity list when the user is not logged
        // in.
        if (!isAutoLogin()) {
            view.onMessage("请先登录");
            return;
        }

        Intent intent = new Intent(context, AllActivityContentActivity.class);
        intent.putExtra("key_item_id", activityTypeId);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(int type, int itemId) {

        // Item taps need login in the same way as the more button.
        if (!isAutoLogin()) {
            view.onMessage("请先登录");
            return;
        }
        Intent intent = new Intent();
        // -110 opens the goods detail and -112 opens the activity goods detail. The item id
        // travels under key_item_id in both cases.
        if (type == -110) {
            intent.setClass(context, GoodsDetailActivity.class);
        } else if (type == -112) {
            intent.setClass(context, ActivityGoodsDetailActivity.class);
        }
        intent.putExtra("key_item_id", itemId);
        context.startActivity(intent);
    }

    /**
     * Created by initLocation and null before that, which destroyLocation checks.
     */
    public AMapLocationClient locationClient = null;

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // An error code of 0 marks a usable fix. Stopping the client right away keeps this
                // to one result per initLocation.
                if (location.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                    locationClient.stopLocation();
                    String address = "location Success Longitude  :" + location.getLongitude() + ", Latitude:" + location.getLatitude()
                            + ", Address:" + location.getAddress() + ", City:" + location.getCity() + ", getProvince:" + location.getProvince()
                            + ", getProvider:" + location.getProvider();
                    // Stored before the request so that a later refresh or map click uses these
                    // same coordinates.
                    currentDustbin.setLat(location.getLatitude());
                    currentDustbin.setLng(location.getLongitude());
                    view.showLocationAddress(location.getCity());
                    // The coordinates are sent as decimal strings.
                    repository.getDustbinList(dustbinListener, location.getLatitude() + "", location.getLongitude() + "");
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                }
            }
        }

    };
    public AMapLocationClientOption locationOption = null;

    /**
     * Must run before any location result can arrive. It builds the client, attaches
     * locationListener, sets a high-accuracy single latest fix and starts locating.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(context);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);

        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        locationOption.setOnceLocationLatest(true);
        // Address data is requested so the fix carries the city that showLocationAddress displays.
        locationOption.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();

    }

    public void showUserInfo() {
        view.openChangePersonInfo(userInfo);
    }

    /**
     * Does nothing when initLocation never ran.
     */
    public void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
        }
    }

    /**
     * Reloads only the group goods, with the same arguments that start uses.
     */
    public void loadGroupGoods() {
        repository.getGroupGoodList(groupGoodListener, 1, 2);
    }

    //获取未读消息数量
    public void loadMessageCount() {
        repository.fetchUnreadCount(messageCountListener, this);
    }

    //获取推广信息
    public void loadPromotion() {
        // With no stored user there is no promotion request. Otherwise the stored preference
        // decides, and showing a promotion sets that preference to false.
        if (userId < 1) {
            return;
        }
        if (spUtil.getBoolean("is_show_promotion")) {
            repository.getPromotionInfo(promotionListener, userId);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button here needs login, including the ones that use no user data.
        if (!isAutoLogin()) {
            view.onMessage("请先登录");
            return;
        }

        // 0 means no village is stored. The apply, show-QR-code and reserve buttons then call
        // showBindVillageDialog instead of doing their usual action.
        int villageId = spUtil.getInt("user_village_id");
        switch (v.getId()) {
            case R.id.apply_qr_code_layout://申请二维码
                if (villageId == 0) {
                    view.showBindVillageDialog();
                    return;
                }
                view.openApplyQrCodeList();
                break;
            case R.id.message_layout:
                view.openMessageList();
                break;

            case R.id.scan_qr_code://出示二维码

                if (villageId == 0) {
                    view.showBindVillageDialog();
                    return;
                }

                // The user detail request may not have answered yet, so the QR screen is not
                // opened without that data.
                if (userInfo == null) {

                    view.onMessage("服务器错误，请稍后重试");
                    return;
                }

                view.openMyQrCode(userInfo);
                break;

            case R.id.go_2_machine://直投机器指引
                // Without a picked dustbin this button does nothing at all.
                if (nearestDustbin != null) {
                    view.showMapAppChooser(nearestDustbin);
                }
                break;

            case R.id.all_machine:
                // Opens the map with the device coordinates held in currentDustbin.
                view.openLocationMap(currentDustbin);
                break;

            case R.id.check_in_get_integral://签到
                view.openWebView("https://www.recycle-app.example/garbage_h5/#/signIn");
                break;


            case R.id.reserve_visit_layout://预约上门
                if (villageId == 0) {
                    view.showBindVillageDialog();
                    return;
                }
                view.openReserveVisitList();
                break;

            case R.id.help_center_image://帮助
                view.openQuestion();
                break;
        }
    }
}
