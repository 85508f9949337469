/*
 * Loads a paged list of a user's messages. The user id, message type, page size and page index are
 * stored by setParameters and forwarded to getMessageList.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 消息列表接口
 */

public class MessageListApi extends BaseApi {

    private int userId;//用户id
    private String type;//消息类型，1,系统消息，2订单消息，3回收消息
    private int pageSize;
    private int pageIndex;

    public MessageListApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The message type stays a String, such as "2", and is passed through without being
        // parsed. A null type reaches the service as null.
        return retrofit.create(HttpGetService.class).getMessageList(userId, type, pageSize, pageIndex);
    }

    public void setParameters(int userId, String type, int pageSize, int pageIndex) {
        this.userId = userId;
        this.type = type;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
