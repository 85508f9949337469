/*
 * Fetches evaluation details by id for two order kinds, delivery and visit. Both methods take the
 * same steps: they wrap the listener in a new API object bound to the activity context, set the
 * single id, and pass the object to the inherited httpManager. The details come back only through
 * the listener.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.DeliveryEvaluateDetailApi;
import xywg.garbage.user.net.api.VisitEvaluateDetailApi;

public class EvaluateRequest extends ApiRequestManager {
    public EvaluateRequest(Context context) {
        super(context);
    }

    public void getDeliveryEvaluateDetail(HttpOnNextListener httpOnNextListener, int id) {
        // The cast throws ClassCastException unless this request was created with an
        // RxAppCompatActivity.
        DeliveryEvaluateDetailApi deliveryEvaluateDetailApi = new DeliveryEvaluateDetailApi((RxAppCompatActivity) this.context, httpOnNextListener);
        deliveryEvaluateDetailApi.setParameters(id);
        this.httpManager.doHttpDeal(deliveryEvaluateDetailApi);
    }

    public void getVisitEvaluateDetail(HttpOnNextListener httpOnNextListener, int id) {
        // This works like getDeliveryEvaluateDetail, and only the API class differs, so the same
        // id type reaches a different endpoint object.
        VisitEvaluateDetailApi visitEvaluateDetailApi = new VisitEvaluateDetailApi((RxAppCompatActivity) this.context, httpOnNextListener);
        visitEvaluateDetailApi.setParameters(id);
        this.httpManager.doHttpDeal(visitEvaluateDetailApi);
    }
}
