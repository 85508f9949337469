/*
 * Builds a paged GET request for the comments of one post through HttpGetService.getCommentList.
 * It passes postId, pageSize and pageIndex in that order.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class CommentListApi extends BaseApi {
    private int postId;
    /**
     * The paging values are sent as stored, with no range check. If setParameters is never called,
     * both are 0.
     */
    private int pageSize;
    private int pageIndex;

    public CommentListApi(RxAppCompatActivity context,
                          HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getCommentList(postId, pageSize, pageIndex);
    }

    public void setParameters(int postId, int pageSize, int pageIndex) {
        this.postId = postId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
