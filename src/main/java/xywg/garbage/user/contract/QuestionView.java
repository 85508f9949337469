/*
 * Typed to QuestionPresenter through ResultCallback; the list callback receives QuestionBean
 * items, and clearing the input needs no data.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.QuestionBean;
import xywg.garbage.user.presenter2.QuestionPresenter;

/**
 * Binds to QuestionPresenter with list and input-clearing callbacks.
 */
public interface QuestionView extends ResultCallback<QuestionPresenter> {
    void showQuestions(List<QuestionBean> list);

    void clearQuestionInput();

}
