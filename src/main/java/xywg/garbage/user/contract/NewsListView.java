package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserHomePresenter;

/**
 * Bound to UserHomePresenter; single items, pages and whole lists use separate callbacks.
 */
public interface NewsListView extends ResultCallback<UserHomePresenter> {
    void showNewsItem(NewsBean newsBean);

    void showNewsItemPage(NewsBean newsBean, boolean loadMore, int position);

    void showNewsUser(UserInfoBean userInfo);

    void showNewsTab(String typeId,int position);

    void showNewsItems(List<NewsBean> data);

    void setNewsPage(int current);

    /**
     * setNewsCount and setNewsTotal both take an int named total, so match callers to the right
     * one.
     */
    void setNewsCount(int total);

    void setNewsTotal(int total);
}
