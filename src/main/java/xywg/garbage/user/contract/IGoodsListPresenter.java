/*
 * Empty interface with BasePresenter as its sole content.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface IGoodsListPresenter extends BasePresenter {

}
