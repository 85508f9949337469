/*
 * Marker interface on BasePresenter with an empty body.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface QrCodeContract extends BasePresenter {

}
