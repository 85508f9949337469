/*
 * Posts a commodity id to HttpPostService.collectionGoods in a one-entry map under "commodityId".
 * setParameters must store the id before getObservable runs. It mirrors CancelCollectionGoodsApi
 * and differs only in the service method it calls.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

public class CollectionGoodsApi extends BaseApi {
    private String commodityId;

    public CollectionGoodsApi(RxAppCompatActivity context,
                              HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
        // This matches the setShowProgress(false) call in CancelCollectionGoodsApi, so both
        // collection requests are configured the same way.
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("commodityId", commodityId);
        return service.collectionGoods(map);
    }

    public void setParameters(String commodityId) {
        this.commodityId = commodityId;
    }
}
