/*
 * Posts a star rating and a comment for a record identified by id. setParameters stores the three
 * values, and getObservable builds a map with the keys id, evaluateStar and evaluateComments for
 * HttpPostService.evaluateOrder. The values are read at request time, so set them first.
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

public class EvaluateOrderApi extends BaseApi {

    private int id;
    private int evaluateStar;
    private String evaluateComments;

    public EvaluateOrderApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The map is rebuilt on each call, so running the request again after another
        // setParameters call sends the new values.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("evaluateStar", evaluateStar);
        map.put("evaluateComments", evaluateComments);
        return httpService.evaluateOrder(map);
    }


    public void setParameters(int id, int evaluateStar, String evaluateComments) {
        this.id = id;
        this.evaluateStar = evaluateStar;
        this.evaluateComments = evaluateComments;
    }
}
