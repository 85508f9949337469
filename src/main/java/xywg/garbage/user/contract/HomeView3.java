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
 * Home screen view bound to HomePresenter; loading, refreshing, empty and error states each have
 * separate callbacks.
 */
public interface HomeView3 extends ResultCallback<HomePresenter> {
    void showHomeMessage(String message);

    void hideHomeBanner();

    void showHomeLoading();

    void hideHomeLoading();

    void showHomeEmpty();

    /**
     * Three dustbin callbacks share DustbinBean: the first show, an update and a removal each
     * receive one bean.
     */
    void showDustbin(DustbinBean dustbin);

    void showPromotion(PromotionInfoBean promotion);

    void showDustbinUpdate(DustbinBean dustbin);

    void showHomeUser(UserInfoBean userInfo);

    void showHomeUserSaved(UserInfoBean userInfo);

    void showDustbinRemoved(DustbinBean dustbin);

    void showBanners(List<BannerBean> banners);

    void showHomeError(String message);

    void hideHome();

    void showGroupGoods(List<GroupGoodBean> groupGoods);

    void showActivityTypes(List<ActivityTypeBean> activityTypes);

    void resetHome();

    void setHomeRefreshing(boolean isRefreshing);

    void showHomeGoods(List<GoodsBean> goods);

    /**
     * The count arrives as a plain int with no bean attached.
     */
    void setHomeCount(int count);

}
