package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.EvaluatePresenter3;

/**
 * Hooks for EvaluatePresenter3. getComment is the only one that returns a value.
 */
public interface EvaluateView2 extends ResultCallback<EvaluatePresenter3> {

    void setRole(boolean success);

    void setServiceLevel(boolean success);

    void setTitle(String orderName);

    void setHint(String serviceRoleName);

    void showMessage(String message);

    void hideLoading();

    void showStatus(int status);

    void setTimeRating(boolean success);

    void setStarRating(boolean success);

    String getComment();

    void setSubmitEnabled(boolean success);

    /**
     * Takes a boolean, while hideLoading is a separate no-argument hook.
     */
    void showLoading(boolean success);
}
