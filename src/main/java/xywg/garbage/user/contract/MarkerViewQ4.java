/*
 * Declares no members; implementing it means implementing only BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface MarkerViewQ4 extends BasePresenter {
}
