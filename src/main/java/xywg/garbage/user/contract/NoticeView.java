package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.CouponPresenter;

/**
 * Binds to CouponPresenter with one message callback.
 */
public interface NoticeView extends ResultCallback<CouponPresenter> {
    void showMessage(String msg);

}
