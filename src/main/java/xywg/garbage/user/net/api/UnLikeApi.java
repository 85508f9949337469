/*
 * Posts the unLike call for a post id. setParameters stores the id, and getObservable puts it in a
 * one-entry body map under "postId" for HttpPostService.unLike. The constructor passes false to
 * both setCache and setShowProgress.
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

public class UnLikeApi extends BaseApi {

    /**
     * Post id. It is an int, so it is 0 if setParameters is skipped; setParameters(42) sends
     * {postId=42}.
     */
    private int postId;

    public UnLikeApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
        setShowProgress(false);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("postId", postId);
        return httpService.unLike(map);
    }


    public void setParameters(int postId) {
        this.postId = postId;
    }

}
