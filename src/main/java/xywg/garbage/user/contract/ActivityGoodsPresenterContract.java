package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Contract of ActivityGoodsPresenter; declares no methods beyond those BasePresenter already requires.
 */
public interface ActivityGoodsPresenterContract extends BasePresenter {
}
