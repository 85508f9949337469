package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Contract of ThrowOrderDetailPresenter; declares no methods beyond those BasePresenter already requires.
 */
public interface ThrowOrderDetailContract extends BasePresenter {
}
