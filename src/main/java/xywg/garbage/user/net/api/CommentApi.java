/*
 * Posts a comment through HttpPostService.comment. setParameters records the post id and the
 * comment text, and getObservable puts them into a new map under "postId" and "content".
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

public class CommentApi extends BaseApi {
    private int postId;
    private String content;

    public CommentApi(RxAppCompatActivity context,
                      HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        // The content is sent as given. An empty or null string is not rejected here and goes into
        // the map as it is.
        map.put("content", content);
        return service.comment(map);
    }

    public void setParameters(int postId, String content) {
        this.postId = postId;
        this.content = content;
    }

}
