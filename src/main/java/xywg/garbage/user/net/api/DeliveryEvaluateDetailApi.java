/*
 * Builds a GET request for evaluation detail by id. setParameters stores the id, and getObservable
 * passes it to HttpGetService.getApplyEvaluateDetail.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * Desc: evaluation detail
 */
public class DeliveryEvaluateDetailApi extends BaseApi {
        /**
         * Read on every getObservable call and passed as it is. It stays 0 until setParameters
         * runs.
         */
        private int id;

    public DeliveryEvaluateDetailApi(RxAppCompatActivity context,
                                     HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getApplyEvaluateDetail(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
