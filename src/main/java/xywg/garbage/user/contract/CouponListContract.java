/*
 * Empty interface; all members come from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CouponListContract extends BasePresenter {

}
