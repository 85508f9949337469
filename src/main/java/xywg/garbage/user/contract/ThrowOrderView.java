package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.net.bean.ToThrowTimeBean;
import xywg.garbage.user.net.bean.UseScoreBean;
import xywg.garbage.user.presenter2.ThrowPayPagePresenter;

/**
 * Binds to ThrowPayPagePresenter with item, time, score and address callbacks.
 */
public interface ThrowOrderView extends ResultCallback<ThrowPayPagePresenter> {
    void showStatus(int mToThrowId);

    void setEnabled(boolean enable);

    /**
     * Takes a boxed Boolean, so unboxing a null argument throws NullPointerException.
     */
    void setChecked(Boolean bool);

    void showThrowItem(ToThrowListBean.ListBean data);

    void showThrowTime(ToThrowTimeBean data);

    void setProgress(boolean isShow);

    void showQuantity(int quantity);

    void showScore(UseScoreBean data);

    void showAddress(AddressBean data);

    void showPrice(String price);

    void showEmpty();

    void showRefreshDone();

}
