/*
 * Posts an order id and a cancellation reason to HttpPostService.cancelOrder, the same service
 * method CancelOrderApi uses. setParameters stores both values, and getObservable copies them into
 * a new map under "id" and "cancelRemarks".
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

/**
 * Desc: cancels a housekeeping order
 */
public class CancelHomeMakingOrderApi extends BaseApi {
    private int id;
    /*reason for cancelling*/
    private String cancelRemarks;

    public CancelHomeMakingOrderApi(RxAppCompatActivity context,
                                    HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // Unlike CancelOrderApi, no "isNew" key is added, so this map carries two entries. A null
        // cancelRemarks is kept as a null value.
        map.put("id", id);
        map.put("cancelRemarks", cancelRemarks);
        return service.cancelOrder(map);
    }

    public void setParameters(int id, String cancelRemarks) {
        this.id = id;
        this.cancelRemarks = cancelRemarks;
    }
}
