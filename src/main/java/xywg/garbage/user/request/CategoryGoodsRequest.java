/*
 * Searches mall goods by category, one page at a time, by filling a MallSearchApi and passing it
 * to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.MallSearchApi;

/**
 * 分类商品请求
 */
public class CategoryGoodsRequest extends ApiRequestManager {

    public CategoryGoodsRequest(Context context) {
        super(context);
    }

    /**
     * 按分类查询商城商品
     */
    public void getGoodsByCategory(HttpOnNextListener listener, String name, String flag, String typeId, int pageSize, int pageIndex) {
        MallSearchApi api = new MallSearchApi((RxAppCompatActivity) context, listener);
        // The fourth argument is always the literal "sc"; the other five come from the caller in
        // order.
        api.setParameters(name, flag, typeId, "sc", pageSize, pageIndex);
        httpManager.doHttpDeal(api);
    }
}
