/*
 * Empty marker interface built on BasePresenter alone, with no members.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CouponOrderDetailContract extends BasePresenter {

}
