/*
 * Empty interface whose only content is inherited from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CouponRedeemContract extends BasePresenter {

}
