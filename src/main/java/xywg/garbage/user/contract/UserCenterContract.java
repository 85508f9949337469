/*
 * Adds nothing to BasePresenter, so its whole contract is BasePresenter's.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface UserCenterContract extends BasePresenter {
}
