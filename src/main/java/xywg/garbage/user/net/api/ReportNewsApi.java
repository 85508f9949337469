/*
 * Reports a news post: setParameters stores the post id and the report text, and getObservable
 * sends them in a map through HttpPostService.reportNews.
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

public class ReportNewsApi extends BaseApi {
    private int postId;
    private String content;

    public ReportNewsApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        // postId is 0 and content is null if setParameters is skipped, and both still go into the
        // map.
        map.put("postId", postId);
        map.put("content", content);

        return httpService.reportNews(map);
    }

    public void setParameters(int postId, String content) {
        this.postId = postId;
        this.content = content;
    }
}
