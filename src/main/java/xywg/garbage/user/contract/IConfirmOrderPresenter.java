/*
 * Declares no members; it only extends BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface IConfirmOrderPresenter extends BasePresenter {

}
