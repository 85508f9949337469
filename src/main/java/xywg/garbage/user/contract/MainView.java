/*
 * Despite the View name, it extends BasePresenter and declares nothing.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface MainView extends BasePresenter{

}
