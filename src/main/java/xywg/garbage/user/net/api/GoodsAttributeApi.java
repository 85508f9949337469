/*
 * Posts a goods id together with a list of SubmitGoodsAttributeBean entries to
 * HttpPostService.getGoodsDetailAttribute. setParameters stores both, and getObservable puts them
 * in a map under id and voList. setParameters must be called before the request runs.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.bean.SubmitGoodsAttributeBean;
import xywg.garbage.user.net.service.HttpPostService;

public class GoodsAttributeApi extends BaseApi {

    private int id;
    private List<SubmitGoodsAttributeBean> voList;

    public GoodsAttributeApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The list is stored by reference, not copied, so whatever it holds when getObservable
        // runs is what goes into the map. A null list is stored as null.
        map.put("voList", voList);
        return httpService.getGoodsDetailAttribute(map);
    }

    public void setParameters(int id, List<SubmitGoodsAttributeBean> voList) {
        this.id = id;
        this.voList = voList;
    }
}
