package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

/**
 * Contract of GoodsTypePresenter; declares no methods beyond those BasePresenter already requires.
 */
public interface GoodsTypeContract extends BasePresenter {
}
