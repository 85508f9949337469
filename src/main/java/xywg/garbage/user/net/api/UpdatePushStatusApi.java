/*
 * Posts a push status value to HttpPostService.updatePushStatus in a one-entry body map.
 * setParameters stores the int that getObservable later reads.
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

public class UpdatePushStatusApi extends BaseApi {
    private int status;

    public UpdatePushStatusApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // The field named status is sent under the key "pushStatus"; for example, setParameters(1)
        // gives {pushStatus=1}. If setParameters is never called, 0 is sent.
        map.put("pushStatus", status);
        return httpService.updatePushStatus(map);
    }


    public void setParameters(int status) {
        this.status = status;
    }

}
