/*
 * Despite the View name, it extends BasePresenter and declares no members.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface ConfirmOrderView extends BasePresenter{

}
