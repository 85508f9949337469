/*
 * Receives a title string and, through showOrderTabs, an int pageType.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ProductOrderPresenter;

/**
 * Bound to ProductOrderPresenter.
 */
public interface PhoneRecycleView2 extends ResultCallback<ProductOrderPresenter> {
    void showTitle(String title);

    void showOrderTabs(int pageType);

}
