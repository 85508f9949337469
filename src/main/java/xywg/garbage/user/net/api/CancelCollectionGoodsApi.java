/*
 * Sends a commodity id to HttpPostService.cancelCollectionGoods as a POST body map. setParameters
 * stores the id, and getObservable wraps it in a new one-entry map under the key "commodityId".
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

public class CancelCollectionGoodsApi extends BaseApi {
    private String commodityId;

    public CancelCollectionGoodsApi(RxAppCompatActivity context,
                                    HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
        // CollectionGoodsApi makes the same setShowProgress(false) call, so adding and cancelling
        // a collection are configured alike.
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // A fresh map is built on each call, so repeated getObservable calls share no map. A null
        // commodityId is stored as a null value, because HashMap permits null values.
        Map<String, Object> map = new HashMap<>();
        map.put("commodityId", commodityId);
        return service.cancelCollectionGoods(map);
    }

    public void setParameters(String commodityId) {
        this.commodityId = commodityId;
    }
}
