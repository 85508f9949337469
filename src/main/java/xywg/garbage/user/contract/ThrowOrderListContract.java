/*
 * Marker interface extending BasePresenter, with no members declared.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface ThrowOrderListContract extends BasePresenter {

}
