/*
 * Builds the GET request for HttpGetService.cancelToThrowOrder. It passes a code, the order id and
 * a comment as three separate arguments rather than a map.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * Desc: cancels a delivery order
 */
public class CancelToThrowOrderApi extends BaseApi {
    /**
     * Passed to the service as the first argument. It has no default, so it is null until
     * setParameters runs.
     */
    private String code;
    /*order id*/
    private int id;
    /*reason for cancelling*/
    private String comments;

    public CancelToThrowOrderApi(RxAppCompatActivity context,
                                 HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.cancelToThrowOrder(code, id, comments);
    }

    /**
     * The parameter order code, id, comments matches the order of the service call in
     * getObservable.
     */
    public void setParameters(String code, int id, String comments) {
        this.code = code;
        this.id = id;
        this.comments = comments;
    }
}
