/*
 * Posts a forward of an existing post together with added text. setParameters stores content and
 * postId, and getObservable builds a two-entry map for HttpPostService.forwardNews. Both values
 * are read when the request runs, so setParameters must be called first.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpPostService;

public class ForwardNewsApi extends BaseApi {

    private String content;
    private int postId;

    public ForwardNewsApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("postId", postId);
        return httpService.forwardNews(map);
    }

    /**
     * Content comes first and postId second. A null content is kept in the map as null, and an
     * unset postId is 0.
     */
    public void setParameters(String content, int postId) {
        this.content = content;
        this.postId = postId;
    }
}
