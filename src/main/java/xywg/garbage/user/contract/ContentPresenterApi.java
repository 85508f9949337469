/*
 * Empty extension of BasePresenter with no methods of its own.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface ContentPresenterApi extends BasePresenter {


}
