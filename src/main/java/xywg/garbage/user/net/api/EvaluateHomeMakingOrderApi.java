/*
 * Submits an evaluation of a home-making order as a POST. setParameters stores an id, three
 * integer scores and a comment, and getObservable copies them into a map for
 * HttpPostService.evaluateHomeMakingOrder. Call setParameters before the request runs.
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

public class EvaluateHomeMakingOrderApi extends BaseApi {

    private int id;
    private int evaluateStar;
    private int serviceAttitude;
    private int promptnessRate;
    private String evaluateComments;

    public EvaluateHomeMakingOrderApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("evaluateStar", evaluateStar);
        map.put("evaluateComments", evaluateComments);
        map.put("serviceAttitude", serviceAttitude);
        map.put("promptnessRate", promptnessRate);
        return httpService.evaluateHomeMakingOrder(map);
    }

    /**
     * The argument order differs from the field order: the second and third arguments are
     * serviceAttitude and promptnessRate, and evaluateStar comes fourth. For example,
     * setParameters(7, 5, 4, 3, "ok") sends serviceAttitude 5, promptnessRate 4 and evaluateStar
     * 3.
     */
    public void setParameters(int id, int serviceAttitude, int promptnessRate, int evaluateStar, String evaluateComments) {
        this.id = id;
        this.evaluateStar = evaluateStar;
        this.evaluateComments = evaluateComments;
        this.serviceAttitude = serviceAttitude;
        this.promptnessRate = promptnessRate;
    }

}
