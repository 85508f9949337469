package xywg.garbage.user.contract;

import android.graphics.Bitmap;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.MyQrCodePresenter;

/**
 * Bound to MyQrCodePresenter; the QR code arrives as a Bitmap.
 */
public interface UserInfoView extends ResultCallback<MyQrCodePresenter> {

    void showQrCode(Bitmap qrCode);

    void showUserInfo(UserInfoBean userInfoBean);
}
