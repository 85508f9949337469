/*
 * Display and navigation callbacks for a user's news page. It shows user info, news items, the
 * attention state and the fans count, and opens release, detail, web and report screens.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserHomePresenter;

/**
 * Bound to UserHomePresenter.
 */
public interface NewsListView extends ResultCallback<UserHomePresenter> {
    void openReleaseNews(NewsBean newsBean);

    /**
     * The boolean here is named needRefresh, while NewsUserView's version names it isDelete.
     */
    void openNewsDetail(NewsBean newsBean, boolean needRefresh, int position);

    void showNewsUser(UserInfoBean userInfo);

    /**
     * Takes a personId with the URL, unlike the one-argument variant in NewsUserView.
     */
    void openWebViewHaveTitle(String url,int personId);

    void showNewsItems(List<NewsBean> data);

    void setAttentionState(int state);

    void showReportDialog(int position);

    void showFansCount(int count);
}
