/*
 * Marker view interface that adds nothing to BasePresenter's contract.
 */
package xywg.garbage.user.contract2;

import xywg.garbage.user.presenter.BasePresenter;

public interface MvpBaseView extends BasePresenter {
}
