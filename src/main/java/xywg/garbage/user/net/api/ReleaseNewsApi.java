/*
 * Publishes a news post with text and photos: setParameters stores the content and the photo list,
 * and getObservable places both in a map for HttpPostService.releaseNews.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

public class ReleaseNewsApi extends BaseApi {

    private String content;
    private List<String> photo;

    public ReleaseNewsApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // The map holds the caller's list object itself, so changes to that list before the
        // request is built show up in what is sent.
        map.put("photo", photo);

        return httpService.releaseNews(map);
    }

    public void setParameters(String content, List<String> photo) {
        this.content = content;
        // Only the reference is kept here; the list is not copied.
        this.photo = photo;
    }
}
