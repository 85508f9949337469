/*
 * Fetches one page of evaluations for a goods item by filling an EvaluateListApi and passing it to
 * the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.EvaluateListApi;

/**
 * 评价列表请求
 */
public class EvaluateListRequests extends ApiRequestManager {

    public EvaluateListRequests(Context context) {
        super(context);
    }

    /**
     * 商品评价列表
     */
    public void getGoodsEvaluateList(HttpOnNextListener listener, int goodsId, int pageSize, int pageIndex, String typeId, String flag) {
        EvaluateListApi api = new EvaluateListApi((RxAppCompatActivity) context, listener);
        // The api gets the arguments in the same order as this method: goods, page size, page
        // index, typeId, flag.
        api.setParameters(goodsId, pageSize, pageIndex, typeId, flag);
        httpManager.doHttpDeal(api);
    }
}
