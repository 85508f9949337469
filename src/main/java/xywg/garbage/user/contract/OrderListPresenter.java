/*
 * Despite the name, it declares nothing beyond BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface OrderListPresenter extends BasePresenter {

}
