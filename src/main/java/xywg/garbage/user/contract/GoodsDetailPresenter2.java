/*
 * Empty extension of BasePresenter, with nothing declared in the body.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface GoodsDetailPresenter2 extends BasePresenter{

}
