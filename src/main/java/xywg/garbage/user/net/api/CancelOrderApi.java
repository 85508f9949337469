/*
 * Posts a cancellation to HttpPostService.cancelOrder in a map with three entries: "id",
 * "cancelRemarks" and "isNew". setParameters fills all three fields and must run first, otherwise
 * both ints go out as 0 and the reason as null.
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
 * Desc: cancels an order
 */
public class CancelOrderApi extends BaseApi {
    private int id;
    /*reason for cancelling*/
    private String cancelRemarks;
    /**
     * Sent as an int under "isNew". CancelHomeMakingOrderApi calls the same cancelOrder service
     * but never sends this key.
     */
    private int isNew;

    public CancelOrderApi(RxAppCompatActivity context,
                          HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("cancelRemarks", cancelRemarks);
        map.put("isNew", isNew);
        return service.cancelOrder(map);
    }

    public void setParameters(int id, String cancelRemarks, int isNew) {
        this.id = id;
        this.cancelRemarks = cancelRemarks;
        this.isNew = isNew;
    }
}
