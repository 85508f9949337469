/*
 * Personal center callbacks. The presenter shows a UserInfoBean, sets the user level's visibility
 * from a boolean and ends a refresh. It also asks the view to open many screens, some given the
 * user bean and some given a web URL with or without a title.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserCenterPresenter2;

/**
 * Bound to UserCenterPresenter2.
 */
public interface UserInfoView2 extends ResultCallback<UserCenterPresenter2> {
    /**
     * Like openWebViewHaveTitle, it takes only the URL.
     */
    void openWebViewNoTitle(String url);

    void openMyOrderSort();

    void openAboutUs();

    void openStepCountExchangeIntegral();

    void openMyBrowseHistory();

    /**
     * Five callbacks here each take the same UserInfoBean.
     */
    void openMyQrCode(UserInfoBean userInfo);

    void openChangePersonInfo(UserInfoBean userInfo);

    void openMyInvitationCode(UserInfoBean userInfo);

    void navigateToLogin();

    void openMyHomePage(UserInfoBean userInfo);

    void showUserInfo(UserInfoBean userInfo);

    void openWebViewHaveTitle(String url);

    /**
     * Takes no result data; it only signals that the refresh is over.
     */
    void finishRefresh();

    void setUserLevelVisible(boolean isLogin);

    void openMySystemSetting();

    void openMyActivity();

    void openMyCouponOrderList();

    void openMyCollection();


}
