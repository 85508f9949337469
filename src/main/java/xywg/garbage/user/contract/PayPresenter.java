/*
 * Empty interface; all members are inherited from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface PayPresenter extends BasePresenter {

}
