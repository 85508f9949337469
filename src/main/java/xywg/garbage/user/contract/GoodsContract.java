/*
 * Interface body is empty; everything comes from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface GoodsContract extends BasePresenter{

}
