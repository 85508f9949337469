/*
 * Declares nothing; its members all come from BasePresenter.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.presenter.BasePresenter;

public interface QuestionContract extends BasePresenter {

}
