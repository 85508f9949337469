/*
 * Despite the Presenter name, it declares nothing beyond BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface GoodsDetailPresenter extends BasePresenter {

}
