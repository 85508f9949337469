package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.presenter2.QrCodeDetailPresenter;

/**
 * Binds to QrCodeDetailPresenter. showQrCodeDetail and showQrCodeStatus both take a
 * QrCodeDetailBean.
 */
public interface QrCodeView2 extends ResultCallback<QrCodeDetailPresenter> {
    void showTitle(String strength);

    void showStatus(int type);

    void showQrCodeDetail(QrCodeDetailBean data);

    /**
     * The int comes first and the String second, the reverse of CouponOrderView2.showStatus.
     */
    void showResult(int type, String s);

    void showMessage(String msg);

    void showCount(int successCount);

    void showQrCodeStatus(QrCodeDetailBean data);

}
