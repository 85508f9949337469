package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.CommentBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.presenter2.NewsDetailPresenter;

/**
 * Binds to NewsDetailPresenter with news, comment, page and rating callbacks.
 */
public interface NewsView extends ResultCallback<NewsDetailPresenter> {
    void showCount(int successCount);

    void openReleaseNews(NewsBean news);

    void showComments(List<CommentBean> list);

    void showPage(int page);

    void showRating(int rating);

    /**
     * Takes the news together with an int id.
     */
    void showNews(NewsBean news, int id);

    void showNewsDetail(NewsBean news);

    void showEmpty();

}
