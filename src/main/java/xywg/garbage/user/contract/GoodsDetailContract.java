/*
 * Extends BasePresenter only and declares no methods of its own.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface GoodsDetailContract extends BasePresenter {

}
