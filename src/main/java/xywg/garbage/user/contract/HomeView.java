/*
 * Mall home screen contract: list callbacks fill the activity, goods-type, banner, group-goods and
 * goods sections, showScore takes a score, and the open methods lead to other screens.
 */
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
 * Binds to MallPagePresenter. openPersonalCenter, openShoppingCart and clearActivities take no
 * data.
 */
public interface HomeView extends ResultCallback<MallPagePresenter> {
    /**
     * The score arrives as a String rather than a number, so whatever formatting it carries is set
     * before this call.
     */
    void showScore(String score);

    void showActivities(List<ActivityTypeBean> list);

    void showGoodsTypes(List<GoodsTypeBean> list);

    void showBanners(List<BannerBean> list);

    void openGuessMore();

    void openMallSearch();

    void clearActivities();

    /**
     * Takes GroupGoodBean items, a different type from the GoodsBean list that showGoodsList
     * receives.
     */
    void showGroupGoods(List<GroupGoodBean> list);

    void showGoodsList(List<GoodsBean> list);

    void openPersonalCenter();

    void openShoppingCart();

}
