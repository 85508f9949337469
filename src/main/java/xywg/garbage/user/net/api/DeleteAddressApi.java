/*
 * Posts address ids to HttpPostService.deleteAddress. setParameters stores them as one String, and
 * getObservable puts it into a new map under "ids".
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
 * Desc: deletes addresses
 */
public class DeleteAddressApi extends BaseApi {
    /**
     * All ids travel in this single String. Its format is whatever the caller builds, because this
     * class neither splits nor checks it.
     */
    private String ids;

    public DeleteAddressApi(RxAppCompatActivity context,
                            HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        return service.deleteAddress(map);
    }

    public void setParameters(String ids) {
        this.ids = ids;
    }
}
