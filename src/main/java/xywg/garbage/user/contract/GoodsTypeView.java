/*
 * Empty interface extending BasePresenter; it declares no members itself.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface GoodsTypeView extends BasePresenter {
}
