/*
 * Declares nothing itself and inherits everything from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CouponOrderStatusContract extends BasePresenter {

}
