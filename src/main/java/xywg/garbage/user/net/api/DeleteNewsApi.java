/*
 * Posts a single int id to HttpPostService.deleteNews, wrapped in a new map under the key "id".
 * setParameters must set it first, or 0 is sent.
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

public class DeleteNewsApi extends BaseApi {
    private int id;

    public DeleteNewsApi(RxAppCompatActivity context,
                         HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // Autoboxed to Integer because the map's value type is Object.
        map.put("id", id);
        return service.deleteNews(map);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
