/*
 * Fetches one page of posts the user follows. pageSize and pageIndex are set by setParameters and
 * read when getObservable builds the call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * @Description : 获取用户关注的帖子
 */
public class AttentionListApi extends BaseApi {

    private int pageSize;
    private int pageIndex;

    public AttentionListApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // Both page values default to 0 when setParameters has not run.
        return service.getFollowPostList(pageSize, pageIndex);
    }

    public void setParameters(int pageSize, int pageIndex){
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
