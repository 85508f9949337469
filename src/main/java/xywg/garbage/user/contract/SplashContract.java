/*
 * Empty interface that inherits everything from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface SplashContract extends BasePresenter {

}
