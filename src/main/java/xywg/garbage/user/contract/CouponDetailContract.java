/*
 * Marker interface over BasePresenter that declares no further members.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CouponDetailContract extends BasePresenter {

}
