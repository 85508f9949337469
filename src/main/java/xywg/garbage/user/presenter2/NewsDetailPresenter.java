/*
 * Drives a news post's detail screen. start() shows the post with the stored user id and loads the
 * first page of comments, and every other method acts on the same held NewsBean. Likes and unlikes
 * go through two listeners guarded by isPraising. On success they update the bean's like state and
 * count and post a page-refresh event. Sending a comment from the keyboard reloads the comments
 * from page 1. A delete posts the list position on EventBus and closes the screen. updateNews
 * swaps the bean and position that later calls use.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.NewsDetailContract;
import xywg.garbage.user.contract.NewsView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.CommentBean;
import xywg.garbage.user.net.bean.EventBusDeleteNewsBean;
import xywg.garbage.user.net.bean.EventBusFindPageRefreshBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.request.CommentRequest;

public class NewsDetailPresenter extends BasePresenter
        implements NewsDetailContract, View.OnClickListener, TextView.OnEditorActionListener {

    private NewsView view;
    private CommentRequest newsModel;
    private List<CommentBean> comments;
    /**
     * The shown code only ever sets this to 1, so each comment load replaces the whole list.
     */
    private int pageNum = 1;
    /**
     * Set when a like or unlike request goes out, and cleared by that request's onNext or onError.
     * While it is set, further taps are blocked.
     */
    private boolean isPraising = false;
    private NewsBean news;
    /**
     * Position of the post in the calling list. A value of -1 makes a successful delete show
     * nothing and close nothing.
     */
    private int position;

    public NewsDetailPresenter(Context context, NewsBean news, int position, NewsView view) {
        super(context);
        this.view = view;
        this.news = news;
        this.position = position;
        view.setPresenter(this);
        if (newsModel == null) {
            newsModel = new CommentRequest(context);
        }
        comments = new ArrayList<>();
    }

    public void reportNews(int postId, String content) {
        newsModel.reportNews(reportListener, postId, content);
    }

    /**
     * Later clicks, comments, likes and forward counts all read the new bean and position.
     */
    public void updateNews(NewsBean news, int position) {
        this.news = news;
        this.position = position;
    }

    public void deleteNews(int postId) {
        newsModel.deleteNews(deleteNewsListener, postId);
    }

    /**
     * Shows one more than the bean's repost count. The bean itself is not updated.
     */
    public void updateForwardCount() {
        view.showForwardCount(news.getRePostNum() + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_head_image:
                view.openPersonHomePage(news.getUserId());
                break;
            case R.id.forward_number_layout:
                // Only a post whose isOrigin is 0 opens the forward screen. Any other value
                // ignores the tap.
                if (news.getIsOrigin() == 0) {
                    view.openReleaseNews(news);
                }
                break;
            case R.id.praise_layout:
                // A second tap before the first response returns gets a message and sends nothing.
                if (isPraising) {
                    view.onMessage("请不要连续操作");
                    return;
                }
                isPraising = true;
                // isLiked 1 means the post is liked now, so the tap unlikes it. Any other value
                // sends a like.
                if (news.getIsLiked() == 1) {
                    //取消点赞
                    newsModel.unlikeItem(cancelPraiseListener, news.getPostId());
                } else {
                    //点赞
                    newsModel.likeItem(praiseListener, news.getPostId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action submits the text, exactly as typed. Returning false for other
        // actions leaves them to the text view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            newsModel.submitComment(addCommentListener, news.getPostId(),
                    v.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        // The view receives the stored user_id from spUtil together with the post.
        view.showNews(news, spUtil.getInt("user_id"));
        newsModel.queryCommentList(commentListListener, news.getPostId(), 10, pageNum);
    }

    private HttpOnNextListener<BaseListBean<CommentBean>> commentListListener
            = new HttpOnNextListener<BaseListBean<CommentBean>>() {

        @Override
        public void onNext(BaseListBean<CommentBean> baseListBean) {
            if (pageNum == 1) {
                comments.clear();
            }
            // With pageNum always 1 here, each response replaces the whole list before it is
            // shown.
            comments.addAll(baseListBean.getList());
            view.showComments(comments);
        }
    };

    private HttpOnNextListener<Object> addCommentListener
            = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {
            // Resetting to page 1 makes the reloaded list, which includes the new comment, replace
            // the old one.
            pageNum = 1;
            newsModel.queryCommentList(commentListListener, news.getPostId(), 10, pageNum);
            view.onMessage("评论成功");
            view.clearCommentInput();
            EventBus.getDefault().post(new EventBusFindPageRefreshBean("评论成功"));
        }
    };

    private HttpOnNextListener<Object> cancelPraiseListener
            = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {
            isPraising = false;
            news.setIsLiked(0);
            // The count is adjusted locally once the server confirms, so 5 likes becomes 4 without
            // reloading the post.
            news.setPraiseNum(news.getPraiseNum() - 1);
            view.showPraise(news);
            EventBus.getDefault().post(new EventBusFindPageRefreshBean("取消点赞成功"));
        }

        @Override
        public void onError(Throwable e) {
            // The guard is cleared on failure too, so a later tap can retry.
            isPraising = false;
            super.onError(e);
        }
    };

    private HttpOnNextListener<Object> praiseListener
            = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object o) {
            isPraising = false;
            news.setIsLiked(1);
            news.setPraiseNum(news.getPraiseNum() + 1);
            view.showPraise(news);
            EventBus.getDefault().post(new EventBusFindPageRefreshBean("点赞成功"));
        }

        @Override
        public void onError(Throwable e) {
            isPraising = false;
            super.onError(e);
        }
    };

    private HttpOnNextListener<Object> deleteNewsListener
            = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // A position of -1 skips the event, the close and the message, even though the delete
            // succeeded.
            if (position != -1) {
                EventBus.getDefault().post(new EventBusDeleteNewsBean(position));
                view.finishWithPosition(position);
                view.onMessage("删除成功");
            }
        }
    };

    private HttpOnNextListener<Object> reportListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            view.onMessage("举报成功");
        }
    };
}
