/*
 * Fetches one message by id through the GET service's getMessageDetail. The id comes from
 * setParameters and is read when the observable is built.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 消息详情接口
 */

public class MessageDetailApi extends BaseApi {

    private int id;

    public MessageDetailApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The id is used directly as an int. An id that was never set is sent as 0.
        return retrofit.create(HttpGetService.class).getMessageDetail(id);
    }

    public void setParameters(int id) {
        this.id = id;
    }
}
