/*
 * Loads the evaluation for one order and shows it. The evaluateType given to the constructor
 * chooses between a visit request and a delivery request. start() sends the request, and the
 * shared listener stamps the same type onto the returned bean before the view gets it. Clicks are
 * routed to a phone call.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.contract.EvaluateContract;
import xywg.garbage.user.contract.EvaluateView3;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.request.EvaluateRequest;

public class EvaluatePresenter2 extends BasePresenter
        implements EvaluateContract, View.OnClickListener {

    private EvaluateView3 view;
    private EvaluateRequest model;
    private int orderId;
    private int evaluateType;
    private String content;

    public EvaluatePresenter2(Context context, int orderId,
                              String content, int evaluateType, EvaluateView3 view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        this.evaluateType = evaluateType;
        this.content = content;
        view.setPresenter(this);
        if (model == null) {
            model = new EvaluateRequest(context);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click, from whichever view, dials the content given to the constructor.
        view.callPhone(content);
    }

    @Override
    public void start() {
        // Only 0 picks the visit endpoint. Every other value, such as 1 or -1, falls through to
        // the delivery endpoint.
        if (evaluateType == 0) {
            model.getVisitEvaluateDetail(evaluateListener, orderId);
        } else {
            model.getDeliveryEvaluateDetail(evaluateListener, orderId);
        }
    }

    /**
     * Both endpoints reply through this one listener, so it cannot tell from the call which kind
     * it received. That is why the type comes from the field.
     */
    private HttpOnNextListener<EvaluateBean> evaluateListener
            = new HttpOnNextListener<EvaluateBean>() {

        @Override
        public void onNext(EvaluateBean order) {
            // The type is copied from the constructor argument so the view can tell which kind of
            // evaluation it is showing. onNext reads the bean without a null check.
            order.setType(evaluateType);
            view.showEvaluate(order);
        }
    };
}
