/*
 * Extends BasePresenter and declares no members of its own.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface PayResultContract extends BasePresenter {

}
