/*
 * Fetches the goods type list with a GET whose arguments are fixed. It calls
 * HttpGetService.getGoodsTypeList with the constant strings SPLX and sc, so no setter is needed.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class GoodsTypeApi extends BaseApi {

    public GoodsTypeApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // These constants fill the flag and parentCode slots that GetHomeMakingServerApi lets its
        // callers choose.
        return httpService.getGoodsTypeList("SPLX", "sc");
    }

}
