/*
 * Posts a cancellation to HttpPostService.cancelOrderPhoneRecycle. setParameters stores an order
 * id and a reason, and getObservable builds a three-entry map from them plus a fixed "flag" entry.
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

public class CancelPhoneRecycleOrderApi extends BaseApi {
    private int id;
    /*reason for cancelling*/
    private String cancelRemarks;

    public CancelPhoneRecycleOrderApi(RxAppCompatActivity context,
                          HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The flag is the constant 1 on every call. Unlike the id and the reason, setParameters
        // cannot change it.
        map.put("flag", 1);
        map.put("cancelRemarks", cancelRemarks);
        return service.cancelOrderPhoneRecycle(map);
    }

    public void setParameters(int id, String cancelRemarks) {
        this.id = id;
        this.cancelRemarks = cancelRemarks;
    }
}
