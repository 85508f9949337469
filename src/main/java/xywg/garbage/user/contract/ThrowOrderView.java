/*
 * Throw payment contract typed to ThrowPayPagePresenter: it shows item, time, score and address
 * beans, toggles the two pay options and submit text, and can open the address list or success
 * page, or close.
 */
package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.net.bean.ToThrowTimeBean;
import xywg.garbage.user.net.bean.UseScoreBean;
import xywg.garbage.user.presenter2.ThrowPayPagePresenter;

public interface ThrowOrderView extends ResultCallback<ThrowPayPagePresenter> {
    void navigateToAddressList(int addressId);

    void setWeChatPayChecked(boolean checked);

    /**
     * Takes a boxed Boolean, unlike the primitive boolean setters here, so a null can be passed.
     */
    void updatePayPrice(Boolean isUseScore);

    void showThrowItem(ToThrowListBean.ListBean data);

    void showThrowTime(ToThrowTimeBean data);

    void setZfbPayChecked(boolean checked);

    void setPayTypeClickable(int payType);

    void showScore(UseScoreBean data);

    void showAddress(AddressBean data);

    void showSubmitText(String text);

    void openToThrowSuccess();

    void closePage();

}
