/*
 * Marker type extending BasePresenter without declaring any members of its own.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface AddressListContract extends BasePresenter {

}
