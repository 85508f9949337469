/*
 * Extends BasePresenter only; no methods are declared here.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface RefundContract extends BasePresenter {

}
