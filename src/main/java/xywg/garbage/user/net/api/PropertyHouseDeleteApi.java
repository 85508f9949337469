/*
 * Builds the POST request that deletes one house binding. setId stores the binding id, and
 * getObservable sends it in a map under the key ids to propertyHouseDelete.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

/**
 * 删除小区绑定户号
 */

public final class PropertyHouseDeleteApi extends BaseApi<Object> {

    private int id;

    {
        // Starts at -1, so without a call to setId the request carries the string "-1".
        id = -1;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public PropertyHouseDeleteApi(HttpOnNextListener<Object> listener,
                                  RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<Object>> getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // The int is sent as its decimal string; for example, id 7 becomes "7". The key ids holds
        // this single value.
        map.put("ids", String.valueOf(id));
        return service.propertyHouseDelete(map);
    }

}
