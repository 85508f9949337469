/*
 * Marker interface that adds no members to BasePresenter.
 */
package xywg.garbage.user.supermarket.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface PaymentBaseView extends BasePresenter {
}
