/*
 * Requests a refund for a littering order: setParameters stores the order number, the order id and
 * the refund reason, and getObservable passes all three to HttpGetService.returnMoneyToThrowOrder.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ReturnMoneyToThrowOrderApi extends BaseApi {

    private String code;// 订单号
    private int id;// 乱丢订单id
    private String comments;// 退款原因

    public ReturnMoneyToThrowOrderApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // The arguments follow the same order as setParameters: code, id, comments.
        return httpService.returnMoneyToThrowOrder(code, id, comments);
    }

    public void setParameters(String code, int id, String comments) {
        this.code = code;
        this.id = id;
        this.comments = comments;
    }

}
