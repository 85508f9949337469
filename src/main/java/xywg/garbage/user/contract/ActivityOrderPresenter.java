/*
 * Empty interface that declares nothing beyond what BasePresenter already has.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface ActivityOrderPresenter extends BasePresenter{

}
