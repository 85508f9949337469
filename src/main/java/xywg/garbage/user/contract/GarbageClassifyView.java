/*
 * Despite the View name, it extends BasePresenter and adds no members.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface GarbageClassifyView extends BasePresenter{

}
