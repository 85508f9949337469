package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.PromptAgreePresenter;

/**
 * Bound to PromptAgreePresenter; showUnregisterConfirmDialog takes no arguments.
 */
public interface PointsView extends ResultCallback<PromptAgreePresenter> {
    void showUnregisterConfirmDialog();
}
