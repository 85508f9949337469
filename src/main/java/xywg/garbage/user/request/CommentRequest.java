/*
 * Sends comment requests for a post: one fetches a page of its comments and the other posts new
 * text. Each call builds the matching API object around the caller's listener and the stored
 * context, sets its values, and dispatches it through the inherited httpManager. The result
 * arrives only through that listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.CommentApi;
import xywg.garbage.user.net.api.CommentListApi;

public class CommentRequest extends ApiRequestManager {
    public CommentRequest(Context context) {
        super(context);
    }

    public void queryCommentList(HttpOnNextListener httpOnNextListener, int postId, int pageSize, int pageIndex) {
        CommentListApi commentListApi = new CommentListApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // The values go in as postId, pageSize, pageIndex, and all three are ints, so swapping
        // them compiles silently.
        commentListApi.setParameters(postId, pageSize, pageIndex);
        this.httpManager.doHttpDeal(commentListApi);
    }

    public void submitComment(HttpOnNextListener httpOnNextListener, int postId, String content) {
        // The context cast throws ClassCastException unless this request was built with an
        // RxAppCompatActivity.
        CommentApi commentApi = new CommentApi((RxAppCompatActivity) this.context, httpOnNextListener);
        commentApi.setParameters(postId, content);
        this.httpManager.doHttpDeal(commentApi);
    }
}
