/*
 * Makes a single GET call, HttpGetService.getOrderStatus, for an order id. The call has no body
 * and reads the id that setParameters stored beforehand.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ToThrowStatusApi extends BaseApi {
    /**
     * The id is an int that defaults to 0, so a request built before setParameters asks about id
     * 0.
     */
    private int id;

    public ToThrowStatusApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.getOrderStatus(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }

}
