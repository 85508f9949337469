package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Contract of CaptchaPresenter; declares no methods beyond those BasePresenter already requires.
 */
public interface CaptchaPresenterContract extends BasePresenter {
}
