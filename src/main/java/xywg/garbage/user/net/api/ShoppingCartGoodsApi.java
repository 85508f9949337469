/*
 * Posts a list of store submissions to fetch the shopping cart goods. setParameters stores the
 * list, and getObservable wraps it in a body map under the single key "list" before calling
 * HttpPostService, so the list has to be set first.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.SubmitStoreBean;
import xywg.garbage.user.net.service.HttpPostService;

public class ShoppingCartGoodsApi extends BaseApi {
    private List<SubmitStoreBean> list;

    public ShoppingCartGoodsApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The service takes a map, so the list is nested under "list". A null list is still put in
        // the map as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        return httpService.getShoppingCartGoodsList(map);
    }

    public void setParameters(List<SubmitStoreBean> list) {
        this.list = list;
    }

}
