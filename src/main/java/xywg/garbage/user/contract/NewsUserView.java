package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserCenterPresenter;

/**
 * Bound to UserCenterPresenter; three user-info callbacks each take one UserInfoBean.
 */
public interface NewsUserView extends ResultCallback<UserCenterPresenter> {
    void showNews(NewsBean newsBean);

    /**
     * Carries loadMore and position with the bean; showNews passes the bean alone.
     */
    void showNewsPage(NewsBean newsBean,boolean loadMore,int position);
    void showUserInfo(UserInfoBean bean);

    void showUserInfoUpdate(UserInfoBean bean);

    void showUserInfoSaved(UserInfoBean bean);

    void showNewsList(List<NewsBean> list);

    void showNewsMessage(String message);
}
