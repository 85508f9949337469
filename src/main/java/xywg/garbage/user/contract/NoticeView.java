package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.CouponPresenter;

/**
 * Binds to CouponPresenter with one title callback.
 */
public interface NoticeView extends ResultCallback<CouponPresenter> {
    void showTitle(String title);

}
