/*
 * Marker interface over BasePresenter with no added methods.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface MallPresenter extends BasePresenter{

}
