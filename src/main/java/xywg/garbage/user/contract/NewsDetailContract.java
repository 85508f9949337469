/*
 * Empty marker interface inheriting only from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface NewsDetailContract extends BasePresenter{

}
