/*
 * Extends BasePresenter and declares nothing else in its body.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CouponOrderContract extends BasePresenter {

}
