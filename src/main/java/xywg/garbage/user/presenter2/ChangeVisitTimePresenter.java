/*
 * Lets the user change an order's home-visit time. start() asks the server for selectable times
 * with the "SPPS" code and shows the title and the order's current time. A click on the time row
 * opens the picker, and the submit button asks for confirmation in a dialog before sending the
 * change. selectedDate and selectedTime are public and are never set in this class, so whoever
 * handles the picker must fill them before submit. The server's replies come back through the two
 * listeners, which pass the time list and the success signal on to the view.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.contract.DeliveryTimePresenter;
import xywg.garbage.user.contract.TimeView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.request.CouponRequest;
import xywg.garbage.user.util.ToastUtil;

public class ChangeVisitTimePresenter extends BasePresenter implements DeliveryTimePresenter, View.OnClickListener {

    private TimeView view;

    private CouponRequest request;

    /**
     * The visit time passed in at construction, which start() shows as it is.
     */
    private String currentTime;

    public String selectedDate;

    public String selectedTime;

    /**
     * The order whose visit time is changed; it is sent with the chosen date and time.
     */
    private int orderId;


    /**
     * Receives the selectable times from getRequestTime and hands their list to the view
     * unchanged.
     */
    private HttpOnNextListener<BaseListBean<TimeBean>> timeListener = new HttpOnNextListener<BaseListBean<TimeBean>>() {

        @Override
        public void onNext(BaseListBean<TimeBean> listBean) {
            view.setTimes(listBean.getList());
        }
    };


    /**
     * Runs after changeVisitTime succeeds; the response body is ignored and the view only learns
     * of the success.
     */
    private HttpOnNextListener<Object> changeListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object obj) {
            view.onModifySuccess();
        }
    };


    public ChangeVisitTimePresenter(Context context, String time, int id, TimeView timeView) {
        super(context);
        this.view = timeView;
        this.currentTime = time;
        this.orderId = id;
        timeView.setPresenter(this);

        if (request == null) {
            request = new CouponRequest(context);
        }
    }

    @Override
    public void start() {
        request.getRequestTime(timeListener, "SPPS");
        view.showTitle("修改上门时间");
        view.showMowTime(currentTime);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delivery_time_layout) {
            view.openTimePicker();
        } else if (id == R.id.submit_button) {
            // Only the date is checked; selectedTime is sent as it stands.
            if (selectedDate == null) {
                ToastUtil.showShortToast("请选择上门时间");
                return;
            }
            CommonDialog.Builder builder = new CommonDialog.Builder(context);
            builder.setTitle("提示");
            builder.setContent("是否确认修改上门时间");
            builder.setLeftText("取消");
            builder.setRightText("确定");
            // The left and middle buttons do nothing, so the change request goes out only from the
            // right-hand confirm button.
            builder.setListener(new CommonDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onMiddleClick() {

                }

                @Override
                public void onRightClick() {
                    request.changeVisitTime(changeListener, orderId, selectedDate, selectedTime);
                }
            });
            builder.build().show();
        }
    }
}
