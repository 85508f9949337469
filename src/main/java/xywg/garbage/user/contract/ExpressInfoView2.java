package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ExpressInfoBean;
import xywg.garbage.user.presenter2.ExpressInfoPresenter;

/**
 * Hooks for ExpressInfoPresenter. The address is passed separately from the bean.
 */
public interface ExpressInfoView2 extends ResultCallback<ExpressInfoPresenter> {
    void callPhone(String phone);

    void showExpressInfo(ExpressInfoBean expressInfoBean, String address);
}
