package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Contract of RegisterPresenter; declares no methods beyond those BasePresenter already requires.
 */
public interface RegisterPresenterContract extends BasePresenter {
}
