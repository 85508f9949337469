/*
 * Declares no members; everything it offers comes from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface CollectionContract extends BasePresenter {

}
