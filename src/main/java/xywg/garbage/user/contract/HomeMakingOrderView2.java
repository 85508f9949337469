package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.presenter2.EvaluatePresenter;

/**
 * Bound to EvaluatePresenter.
 */
public interface HomeMakingOrderView2 extends ResultCallback<EvaluatePresenter> {
    void setHomeMakingStatus(int status);

    void showHomeMakingOrder(HomeMakingOrderDetailBean bean);

    void hideHomeMakingOrder();

    void setHomeMakingCount(int num);

    String getHomeMakingOrderId();

    /**
     * The price arrives as an int, not as a String or decimal type.
     */
    void setHomeMakingPrice(int num);


}
