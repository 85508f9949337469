/*
 * start() shows the user info passed in at construction and a QR code built from that user's code.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.zxing.utils.QRCodeUtil;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.QrCodePresenter;
import xywg.garbage.user.contract.UserInfoView;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.IdleRequest;

public class MyQrCodePresenter extends BasePresenter implements QrCodePresenter {

    private UserInfoView view;

    private IdleRequest request;

    /**
     * Must be non-null before start() runs, because start() reads its code.
     */
    private UserInfoBean userInfo;

    public MyQrCodePresenter(Context context, UserInfoBean info, UserInfoView infoView) {
        super(context);
        this.view = infoView;
        this.userInfo = info;
        infoView.setPresenter(this);

        if (request == null) {
            request = new IdleRequest(context);
        }
    }

    @Override
    public void start() {
        view.showUserInfo(userInfo);

        // QR code of the user's code, sized by dp_240
        Bitmap bmp = QRCodeUtil.createQRCode(userInfo.getCode(), context.getResources().getDimensionPixelOffset(R.dimen.dp_240));

        // The bitmap is built inside start() on the calling thread, and its size comes from
        // dp_240, converted to whole pixels by getDimensionPixelOffset.
        view.showQrCode(bmp);
    }
}
