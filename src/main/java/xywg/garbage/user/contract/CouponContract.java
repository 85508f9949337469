/*
 * Adds nothing to BasePresenter; the interface body is empty.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CouponContract extends BasePresenter {

}
