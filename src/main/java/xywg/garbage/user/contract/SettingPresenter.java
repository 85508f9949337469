/*
 * Despite the Presenter name, it adds nothing to BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface SettingPresenter extends BasePresenter{

}
