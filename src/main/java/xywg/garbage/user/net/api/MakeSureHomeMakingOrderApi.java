/*
 * Sends the confirmation for one booked home order. The order id is stored by setParameters and
 * sent in a single-entry map to the POST service's makeSureOrder call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpPostService;

/**
 * 预约确认接口
 */
public class MakeSureHomeMakingOrderApi extends BaseApi{

    private int id;

    public MakeSureHomeMakingOrderApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    /**
     * If setParameters was never called, id stays 0 and 0 is what gets sent.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return service.makeSureOrder(map);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
