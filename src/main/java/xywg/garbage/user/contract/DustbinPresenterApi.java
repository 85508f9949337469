/*
 * Empty interface extending BasePresenter; it adds no members of its own.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface DustbinPresenterApi extends BasePresenter {
}
