/*
 * Despite the View name, it extends BasePresenter with no members.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface StepExchangeView extends BasePresenter{

}
