package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.CommentBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.presenter2.NewsDetailPresenter;

/**
 * Binds to NewsDetailPresenter with news, comment, praise and forward callbacks.
 */
public interface NewsView extends ResultCallback<NewsDetailPresenter> {
    void openPersonHomePage(int userId);

    void openReleaseNews(NewsBean news);

    void showComments(List<CommentBean> list);

    void finishWithPosition(int position);

    void showForwardCount(int count);

    /**
     * Takes the news together with the current user's id.
     */
    void showNews(NewsBean news, int userId);

    void showPraise(NewsBean news);

    void clearCommentInput();

}
