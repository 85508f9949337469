/*
 * Builds the grade-list request: setParameters stores an id and a name, and getObservable later
 * passes both to the grade-list GET call of HttpGetService. The values are read only when
 * getObservable runs, so setParameters has to be called before the base class asks for the
 * observable.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class GradeApi extends BaseApi {
    /**
     * Both fields stay null until setParameters is called.
     */
    private String id;
    private String name;


    public GradeApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        return httpGetService.getGradeList(id, name);
    }


    public void setParameters(String id, String name) {
        this.id = id;
        this.name = name;
    }


}
