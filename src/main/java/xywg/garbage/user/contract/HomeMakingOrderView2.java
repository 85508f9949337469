/*
 * View bound to EvaluatePresenter that shows a HomeMakingOrderDetailBean and takes star, tab and
 * remark input for it.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.presenter2.EvaluatePresenter;

public interface HomeMakingOrderView2 extends ResultCallback<EvaluatePresenter> {
    void selectAttitudeTab(int index);

    void showHomeMakingOrder(HomeMakingOrderDetailBean bean);

    void closePage();

    /**
     * Takes an int named lastIndex, while the other views' showStars take index or starIndex.
     */
    void showStars(int lastIndex);

    /**
     * The presenter reads the remark back through this getter.
     */
    String getRemark();

    void selectPromptnessTab(int index);


}
