/*
 * Validates a phone number, submits an activity application and then moves the view to a success
 * screen. The three ids given at construction are copied into each request bean along with the
 * typed phone. start pre-fills the phone saved under the user_phone key, and the win listener
 * turns the server reply into the success navigation.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.contract.ApplyActivityPresenterApi;
import xywg.garbage.user.contract.ApplyActivityView;
import xywg.garbage.user.net.bean.ApplyActivityBean;
import xywg.garbage.user.net.bean.ApplyActivitySuccessBean;
import xywg.garbage.user.request.ActivityRequests;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

public class ApplyActivityPresenter extends BasePresenter implements ApplyActivityPresenterApi{

    private ApplyActivityView view;

    /**
     * Runs when the application succeeds; a missing win time is passed on as an empty string, so
     * the view never receives null.
     */
    private HttpOnNextListener<ApplyActivitySuccessBean> winListener = new HttpOnNextListener<ApplyActivitySuccessBean>() {
        @Override
        public void onNext(ApplyActivitySuccessBean success) {
            String winTime = success.getWinTime();
            if (winTime == null) {
                winTime = "";
            }
            view.navigateToSuccess(winTime);
        }
    };

    private ActivityRequests model;

    private int activityId;
    private int commodityId;
    private int merchantId;

    public ApplyActivityPresenter(Context context,int activityId,int commodityId,int merchantId,ApplyActivityView view) {
        super(context);
        this.view = view;
        this.activityId = activityId;
        this.commodityId = commodityId;
        this.merchantId = merchantId;
        view.setPresenter(this);
        // model has no initializer, so this check always passes and each presenter builds its own
        // request object.
        if (model == null) {
            model = new ActivityRequests(context);
        }
    }

    @Override
    public void start() {
        String phone = spUtil.getString("user_phone");
        view.showPhone(phone);
    }

    /**
     * Checks run in order and stop at the first failure: a blank phone gets one prompt and a
     * non-blank but invalid number gets another. Only a valid number reaches the request.
     */
    public void applyActivity(String phone) {
        if (PriceFormatter2.isBlank(phone)) {
            view.onMessage("请输入手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            view.onMessage("请输入正确的手机号");
            return;
        }
        ApplyActivityBean bean = new ApplyActivityBean();
        bean.setActivityId(activityId);
        bean.setActivityCommodityId(commodityId);
        bean.setTel(phone);
        bean.setMerchantId(merchantId);
        model.applyActivity(winListener,bean);
    }
}
