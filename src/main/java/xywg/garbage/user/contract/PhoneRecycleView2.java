package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ProductOrderPresenter;

/**
 * Bound to ProductOrderPresenter; errors arrive as text and counts as an int.
 */
public interface PhoneRecycleView2 extends ResultCallback<ProductOrderPresenter> {
    void showPhoneRecycleError(String msg);

    void setPhoneRecycleCount(int num);

}
