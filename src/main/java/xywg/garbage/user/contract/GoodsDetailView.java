package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.net.bean.GoodsDetailBean;
import xywg.garbage.user.presenter2.GoodsDetailPresenter2;

/**
 * Hooks for GoodsDetailPresenter2, bound through ResultCallback.
 */
public interface GoodsDetailView extends ResultCallback<GoodsDetailPresenter2> {

    /**
     * Takes three separate positions for the selected spec; callers must keep this argument order.
     */
    void showSpecSelected(int displayPosition, int flagPosition, int numberPositionFlag);

    void showSpec(int cartCountBean, int totalCount, String info);

    void showMessage(String message);

    void showConfirmOrder(ConfirmCouponOrderBean confirmCouponOrderBean);

    void showEvaluations(EvaluateListBean evaluateListBean);

    /**
     * Takes the same bean type as showEvaluations.
     */
    void appendEvaluations(EvaluateListBean evaluateListBean);

    void showGoodsDetail(GoodsDetailBean goodsDetailBean);

    void hideLoading();

    void showCount(int count);

    void showGoods(GoodsDetailBean goodsDetailBean);

    void showRating(int goodsScore);

    void setCollected(boolean collected);

    void setFavorite(boolean favorite);

    void showTitle(String title);

    void showPhotoStatus(int configGoodTakePhotoPriceBackStatus);

    void showStoreName(String storeName);

    /**
     * Takes an int, despite the parameter name imgArray.
     */
    void showPhotoCount(int imgArray);

    void showPrice(String price);

    /**
     * The cart count arrives here as a String, while showCount takes an int.
     */
    void showCartCount(String cartCount);

    void showServiceModels(String serviceModels);
}
