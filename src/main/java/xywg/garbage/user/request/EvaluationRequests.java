/*
 * Submits ratings for two kinds of staff. Each method builds its own Api around the caller's
 * listener and sets an id, several integer scores and a text comment. It then dispatches the Api
 * through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.EvaluateDeliveryPersonApi;
import xywg.garbage.user.net.api.EvaluateVisitPersonApi;

/**
 * 评价相关请求
 */
public class EvaluationRequests extends ApiRequestManager {

    public EvaluationRequests(Context context) {
        super(context);
    }

    /**
     * 收货员评价接口
     */
    public void evaluateDeliveryPerson(HttpOnNextListener listener, int orderId, int onTime, int arriveOnTime, int attitudeRate, String content) {
        // This method is keyed by orderId, while evaluateVisitPerson below is keyed by reserveId
        // and rates satisfaction instead of arriveOnTime.
        EvaluateDeliveryPersonApi api = new EvaluateDeliveryPersonApi((RxAppCompatActivity) context, listener);
        api.setParameters(orderId, onTime, arriveOnTime, attitudeRate, content);
        httpManager.doHttpDeal(api);
    }

    /**
     * 工作人员评价接口
     */
    public void evaluateVisitPerson(HttpOnNextListener listener, int reserveId, int onTime, int attitudeRate, int satisfaction, String content) {
        // The scores are plain ints forwarded unchecked, and no range check happens here.
        EvaluateVisitPersonApi api = new EvaluateVisitPersonApi((RxAppCompatActivity) context, listener);
        api.setParameters(reserveId, onTime, attitudeRate, satisfaction, content);
        httpManager.doHttpDeal(api);
    }
}
