/*
 * Fetches delivery details for one order and handles two buttons: one copies the tracking number
 * to the clipboard and one calls the merchant. The order id, phone and express number are fixed at
 * construction. The copy button works only after a successful response has filled expressInfo.
 */
package xywg.garbage.user.presenter2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ExpressInfoView;
import xywg.garbage.user.contract.ExpressInfoView2;
import xywg.garbage.user.net.bean.ExpressInfoBean;
import xywg.garbage.user.request.ExpressInfoRequests;

public class ExpressInfoPresenter extends BasePresenter implements ExpressInfoView, View.OnClickListener {

    private ExpressInfoRequests model;
    private ExpressInfoView2 view;
    private int orderId;
    private String phone;
    /**
     * Passed to the view only for display; the copy button uses the number from the fetched
     * ExpressInfoBean instead.
     */
    private String expressNo;
    private ExpressInfoBean expressInfo;

    public ExpressInfoPresenter(Context context, int orderId, String phone, String expressNo, ExpressInfoView2 view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        this.phone = phone;
        this.expressNo = expressNo;
        view.setPresenter(this);
        if (model == null) {
            model = new ExpressInfoRequests(context);
        }
    }

    @Override
    public void start() {
        model.getExpressInfo(expressListener, orderId);
    }

    /**
     * 获取快递信息
     */
    private HttpOnNextListener<ExpressInfoBean> expressListener
            = new HttpOnNextListener<ExpressInfoBean>() {
        @Override
        public void onNext(ExpressInfoBean list) {
            // A null response is ignored, which leaves expressInfo unset and the copy button
            // without effect.
            if (list != null) {
                expressInfo = list;
                view.showExpressInfo(list, expressNo);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy_btn) {
            if (expressInfo != null) {
                ClipboardManager cm = (ClipboardManager) context
                        .getSystemService(context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("CodeCopy", expressInfo.getExpressNo()));
                view.onMessage("复制成功");
            }
        } else if (v.getId() == R.id.call_phone_layout) {
            // Treats null, the literal text "null" and an empty string alike as no phone, and
            // shows a message instead of calling.
            if (phone != null && !"null".equals(phone) && !"".equals(phone)) {
                view.callPhone(phone);
            } else {
                view.onMessage("暂无商家电话");
            }
        }
    }
}
