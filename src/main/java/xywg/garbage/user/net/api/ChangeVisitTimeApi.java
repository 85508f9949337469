/*
 * Posts a new visit time to HttpPostService.changeVisitTime. setParameters stores an id, a
 * timePlan and a timePlanPeriod. getObservable then copies them into a fresh map under keys that
 * match the field names.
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
 * Desc: changes the visit time
 */
public class ChangeVisitTimeApi extends BaseApi {
    private int id;
    /**
     * Both time values are plain Strings. No format is checked here, so whatever text the caller
     * passes is put into the map unchanged.
     */
    private String timePlan;
    private String timePlanPeriod;

    public ChangeVisitTimeApi(RxAppCompatActivity context,
                              HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("timePlan", timePlan);
        map.put("timePlanPeriod", timePlanPeriod);
        return service.changeVisitTime(map);
    }

    public void setParameters(int id, String timePlan, String timePlanPeriod) {
        this.id = id;
        this.timePlan = timePlan;
        this.timePlanPeriod = timePlanPeriod;
    }
}
