/*
 * Callbacks that HomePresenter drives for the home screen. Display methods cover the location,
 * dustbin, promotion, banners, group goods, activity types, goods and the unread count. The open
 * methods hand off to other screens, and several of them carry a DustbinBean or a UserInfoBean.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.DustbinBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.net.bean.PromotionInfoBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.HomePresenter;

/**
 * Home screen view bound to HomePresenter.
 */
public interface HomeView3 extends ResultCallback<HomePresenter> {
    void showLocationAddress(String address);

    void openMessageList();

    void openReserveVisitList();

    void openApplyQrCodeList();

    void openQuestion();

    void showDustbin(DustbinBean dustbin);

    void showPromotion(PromotionInfoBean promotion);

    /**
     * Receives a DustbinBean, as openLocationMap does.
     */
    void showMapAppChooser(DustbinBean dustbin);

    void openMyQrCode(UserInfoBean userInfo);

    void openChangePersonInfo(UserInfoBean userInfo);

    void openLocationMap(DustbinBean dustbin);

    void showBanners(List<BannerBean> banners);

    void openWebView(String url);

    void showBindVillageDialog();

    void showGroupGoods(List<GroupGoodBean> groupGoods);

    void showActivityTypes(List<ActivityTypeBean> activityTypes);

    /**
     * Takes no data, unlike showActivityTypes, which receives the list.
     */
    void clearActivityTypes();

    /**
     * The flag means hidden, so true hides the layout and false shows it.
     */
    void setDustbinLayoutHidden(boolean hidden);

    void showHomeGoods(List<GoodsBean> goods);

    void showUnreadMessageCount(int count);

}
