/*
 * Posts a status for the record with the given id, together with a cancel reason, to
 * HttpPostService.updateQrCodeStatus. setParameters stores all three values, and getObservable
 * copies them into a body map, so setParameters has to run before the request is built.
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

public class UpdateApplyQrCodeStatusApi extends BaseApi {

    private int id;
    private int status;

    private String cancelReason;

    public UpdateApplyQrCodeStatusApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        // The reason is always put in the map, even when it is null. HashMap keeps a null value,
        // so the "cancelReason" key is present either way.
        map.put("cancelReason", cancelReason);
        return httpService.updateQrCodeStatus(map);
    }


    public void setParameters(int id, int status, String cancelReason) {
        this.id = id;
        this.status = status;
        this.cancelReason = cancelReason;
    }

}
