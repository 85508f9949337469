package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserCenterPresenter;

/**
 * Bound to UserCenterPresenter; three callbacks each take one UserInfoBean.
 */
public interface NewsUserView extends ResultCallback<UserCenterPresenter> {
    void openReleaseNews(NewsBean newsBean);

    /**
     * Carries isDelete and position with the bean; openReleaseNews passes the bean alone.
     */
    void openNewsDetail(NewsBean newsBean,boolean isDelete,int position);
    void showUserInfo(UserInfoBean bean);

    void openMyQrCode(UserInfoBean userInfo);

    void openChangePersonInfo(UserInfoBean userInfo);

    void showNewsList(List<NewsBean> list);

    void openWebViewHaveTitle(String url);
}
