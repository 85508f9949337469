/*
 * Extends BasePresenter and leaves its own body empty.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface IOrderDetailPresenter extends BasePresenter {

}
