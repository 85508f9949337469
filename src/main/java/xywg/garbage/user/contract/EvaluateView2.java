package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.EvaluatePresenter3;

/**
 * Hooks for EvaluatePresenter3. getRemark is the only one that returns a value.
 */
public interface EvaluateView2 extends ResultCallback<EvaluatePresenter3> {

    void setServiceGoodSelected(boolean success);

    void setServiceGeneralSelected(boolean success);

    void setPersonPostContent(String orderName);

    void setPersonPostType(String serviceRoleName);

    void loadHeadImage(String message);

    void onEvaluateSuccess();

    void showStars(int status);

    void setOnTimeRateHighSelected(boolean success);

    void setOnTimeRateCenterSelected(boolean success);

    String getRemark();

    void setServiceNotGoodSelected(boolean success);

    /**
     * Takes a boolean, while onEvaluateSuccess is a separate no-argument hook.
     */
    void setOnTimeRateLowSelected(boolean success);
}
