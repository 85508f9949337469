package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Contract of PhoneRecycleOrderPresenter; declares no methods beyond those BasePresenter already requires.
 */
public interface PhoneRecycleOrderContract extends BasePresenter {
}
