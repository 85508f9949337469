/*
 * Fetches the detail of one order by its id with HttpGetService.toThrowOrderDetail. setParameters
 * stores the id and getObservable reads it, so setParameters has to be called first.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ToThrowOrderDetailApi extends BaseApi {
    /**
     * Order id. It is an int field, so a request built without setParameters asks for id 0.
     */
    private int orderId;

    public ToThrowOrderDetailApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.toThrowOrderDetail(orderId);
    }

    public void setParameters(int orderId) {
        this.orderId = orderId;
    }

}
