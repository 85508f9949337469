package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Declares no members; implementing it means implementing only BasePresenter.
 */
public interface UserHomeContract extends BasePresenter {
}
