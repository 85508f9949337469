/*
 * Posts an evaluation of a visit person in the same shape as the delivery-person evaluation. The
 * id, evaluateAttitude, intimeRate, star and evaluateComments go into a map for
 * HttpPostService.evaluateVisitPerson. setParameters must run before getObservable reads the
 * fields.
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

public class EvaluateVisitPersonApi extends BaseApi {

    private int id;
    private int evaluateAttitude;
    private int intimeRate;
    private int star;
    private String evaluateComments;


    public EvaluateVisitPersonApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("evaluateAttitude", evaluateAttitude);
        map.put("intimeRate", intimeRate);
        map.put("star", star);
        map.put("evaluateComments", evaluateComments);
        return httpService.evaluateVisitPerson(map);
    }


    /**
     * The parameters are taken in the same order as the map keys. For example, setParameters(3, 5,
     * 4, 5, "") sends id 3, evaluateAttitude 5, intimeRate 4 and star 5.
     */
    public void setParameters(int id, int evaluateAttitude, int intimeRate, int star, String evaluateComments) {
        this.id = id;
        this.evaluateAttitude = evaluateAttitude;
        this.intimeRate = intimeRate;
        this.star = star;
        this.evaluateComments = evaluateComments;
    }
}
