package xywg.garbage.user.contract;

import android.graphics.Bitmap;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.MyQrCodePresenter;

/**
 * Bound to MyQrCodePresenter; the avatar arrives as a Bitmap.
 */
public interface UserInfoView extends ResultCallback<MyQrCodePresenter> {

    void showAvatar(Bitmap bitmap);

    void showUserInfo(UserInfoBean userInfoBean);
}
