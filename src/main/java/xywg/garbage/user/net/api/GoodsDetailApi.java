/*
 * Fetches the detail of one goods item by GET. setParameters stores the integer id and the string
 * typeId, and getObservable passes them to HttpGetService.getGoodsDetail when the request runs.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class GoodsDetailApi extends BaseApi {

    private String typeId;
    private int id;

    public GoodsDetailApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // id goes first and typeId second, which matches setParameters but not the order the
        // fields are declared in. Unset values are 0 and null.
        return httpService.getGoodsDetail(id, typeId);
    }

    public void setParameters(int id, String typeId) {
        this.id = id;
        this.typeId = typeId;
    }
}
