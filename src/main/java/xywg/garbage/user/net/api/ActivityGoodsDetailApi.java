/*
 * Fetches one activity good's details through the GET service, using the id stored by
 * setParameters before the request runs.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ActivityGoodsDetailApi extends BaseApi {
    private int id;
    public ActivityGoodsDetailApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // If setParameters was never called, the id sent is 0.
        return service.getActivityGoodsDetail(id);
    }

    public void setParameters(int id){
        this.id = id;
    }

}
