/*
 * Extends BasePresenter without declaring any members itself.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface MyOrderContract extends BasePresenter {

}
