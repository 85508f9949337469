/*
 * Evaluation form hooks: three-way selections for service quality (good, general, not good) and
 * for on-time rate (high, center, low), a star level, the poster's head image, type and content,
 * and a callback for a successful evaluation.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.EvaluatePresenter3;

/**
 * Hooks for EvaluatePresenter3. getRemark is the only one that returns a value.
 */
public interface EvaluateView2 extends ResultCallback<EvaluatePresenter3> {

    void setServiceGoodSelected(boolean selected);

    void setServiceGeneralSelected(boolean selected);

    void setPersonPostContent(String content);

    void setPersonPostType(String type);

    void loadHeadImage(String headImageUrl);

    void onEvaluateSuccess();

    void showStars(int level);

    void setOnTimeRateHighSelected(boolean selected);

    void setOnTimeRateCenterSelected(boolean selected);

    String getRemark();

    void setServiceNotGoodSelected(boolean selected);

    void setOnTimeRateLowSelected(boolean selected);
}
