/*
 * Fetches a page of goods for one activity: getGoodsListOfActivity sets eventId, page and pageSize
 * on a GoodsListOfActivityApi and dispatches it through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.GoodsListOfActivityApi;

/**
 * 商品请求
 */
public class GoodsRequests extends ApiRequestManager {

    public GoodsRequests(Context context) {
        super(context);
    }

    /**
     * 获取活动商品列表
     */
    public void getGoodsListOfActivity(HttpOnNextListener listener, int eventId, int page, int pageSize) {
        GoodsListOfActivityApi api = new GoodsListOfActivityApi((RxAppCompatActivity) context, listener);
        // The parameter order is eventId first, then the paging values.
        api.setParameters(eventId, page, pageSize);
        httpManager.doHttpDeal(api);
    }
}
