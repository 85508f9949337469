package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ActivityTypeBean;
import xywg.garbage.user.net.bean.BannerBean;
import xywg.garbage.user.net.bean.GoodsBean;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.net.bean.GroupGoodBean;
import xywg.garbage.user.presenter2.MallPagePresenter;

/**
 * Binds to MallPagePresenter. showEmpty, showError and showRefreshDone take no data.
 */
public interface HomeView extends ResultCallback<MallPagePresenter> {
    void showTitle(String strength);

    void showActivities(List<ActivityTypeBean> list);

    void showGoodsTypes(List<GoodsTypeBean> list);

    void showBanners(List<BannerBean> list);

    void showLoading();

    void hideLoading();

    void showRefreshDone();

    void showGroupGoods(List<GroupGoodBean> list);

    void showGoodsList(List<GoodsBean> list);

    void showEmpty();

    void showError();

}
