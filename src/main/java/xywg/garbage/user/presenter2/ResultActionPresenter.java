/*
 * Sets up a result screen from resultType and sends its one button to the matching list: 0 a
 * home-recycling booking, 1 a QR code print request, any other value a payment. The text chosen in
 * start and the page opened in onClick follow the same three cases.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import xywg.garbage.user.contract.PayResultContract;
import xywg.garbage.user.contract.ProfileView;
import xywg.garbage.user.request.IdleRequest;

/**
 * 结果页面跳转类
 */

public class ResultActionPresenter extends BasePresenter implements PayResultContract, View.OnClickListener {

    private ProfileView view;

    private IdleRequest model;

    private int resultType;
    private String redirectTarget;

    public ResultActionPresenter(Context context, int resultType, String redirectTarget, ProfileView view) {
        super(context);
        this.view = view;
        this.resultType = resultType;
        this.redirectTarget = redirectTarget;
        view.setPresenter(this);

        if(model == null) {
            model = new IdleRequest(context);
        }
    }


    @Override
    public void onClick(View v) {
        // Follows the same three cases as start, so the list opened matches the text set there.
        if(resultType == 1) {//二维码打印
            view.openApplyQrCodeList();
        } else if(resultType == 0) {//上门回收
            view.openReserveVisitList();
        } else {//其他都是支付成功
            // redirectTarget only matters for payment results. It is compared as the string "0",
            // so null or any other value goes to openActivityGoodsOrders.
            if("0".equals(redirectTarget)) {
                view.openMallOrders();
            } else {
                view.openActivityGoodsOrders();
            }
        }
    }

    @Override
    public void start() {
        // Any value other than 0 and 1, such as 2 or -1, gets the payment text.
        if(resultType == 0) {
            view.showText("您已成功预约上门回收");
            view.showButtonText("查看我的预约");
        } else if(resultType == 1) {
            view.showText("您已成功申请二维码打印");
            view.showButtonText("查看我的申请");
        } else {
            view.showText("您已成功支付");
            view.showButtonText("查看我的订单");
        }

    }
}
