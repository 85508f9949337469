/*
 * Extends BasePresenter only; it adds no methods, fields or constants.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CategoryGoodsContract extends BasePresenter {

}
