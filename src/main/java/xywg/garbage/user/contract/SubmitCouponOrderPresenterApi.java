package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Empty interface extending BasePresenter; it adds no members of its own.
 */
public interface SubmitCouponOrderPresenterApi extends BasePresenter {
}
