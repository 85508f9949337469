/*
 * Toggles a goods item's collected state: collectGoods and cancelCollectionGoods each build their
 * own Api around the listener, set the goodsId, and dispatch through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CancelCollectionGoodsApi;
import xywg.garbage.user.net.api.CollectionGoodsApi;

/**
 * 商品收藏相关请求
 */
public class GoodsCollectionRequests extends ApiRequestManager {

    public GoodsCollectionRequests(Context context) {
        super(context);
    }

    /**
     * 取消收藏商品
     */
    public void cancelCollectionGoods(HttpOnNextListener listener, String goodsId) {
        // Each call creates a new Api, so repeated or overlapping calls for the same goodsId are
        // sent independently, and nothing here deduplicates them.
        CancelCollectionGoodsApi api = new CancelCollectionGoodsApi((RxAppCompatActivity) context, listener);
        api.setParameters(goodsId);
        httpManager.doHttpDeal(api);
    }

    /**
     * 收藏商品
     */
    public void collectGoods(HttpOnNextListener listener, String goodsId) {
        CollectionGoodsApi api = new CollectionGoodsApi((RxAppCompatActivity) context, listener);
        api.setParameters(goodsId);
        httpManager.doHttpDeal(api);
    }
}
