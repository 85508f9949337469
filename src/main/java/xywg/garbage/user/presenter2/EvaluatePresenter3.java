/*
 * Collects a rating of a recycler or a delivery person and publishes it. The role given at
 * construction picks both the texts shown by start and which of the two evaluation requests
 * publish uses. Clicks on the rating controls update three rating fields and the view's selected
 * states, and the publish button sends those fields with the typed remark. A successful publish
 * shows a message and closes through onEvaluateSuccess, which is the same call the back button
 * makes.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.EvaluatePresenterApi;
import xywg.garbage.user.contract.EvaluateView2;
import xywg.garbage.user.request.EvaluationRequests;

public class EvaluatePresenter3 extends BasePresenter implements EvaluatePresenterApi,
    View.OnClickListener {

    private EvaluateView2 view;

    private int orderId;
    private String name;
    private String orderNo;
    private int role;

    /**
     * The defaults match an untouched form: service good (3), on-time rate high (1) and five
     * stars. The scales run opposite ways: serviceLevel rises from not good (1) to good (3), while
     * timeRating goes from high (1) to low (3).
     */
    private int serviceLevel = 3;
    private int timeRating = 1;
    private int starRating = 5;

    private HttpOnNextListener<Object> publishListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            view.onMessage("发表成功");
            view.onEvaluateSuccess();
        }
    };

    private EvaluationRequests model;

    public EvaluatePresenter3(Context context, int orderId,String name,int role,String orderNo,EvaluateView2 view) {
        super(context);
        this.view = view;
        this.orderId = orderId;
        this.name = name;
        this.orderNo = orderNo;
        this.role = role;
        view.setPresenter(this);
        if (model == null) {
            model = new EvaluationRequests(context);
        }
    }

    @Override
    public void start() {
        // Role 0 is treated as the visit recycler; every other value is treated as delivery, both
        // here and on publish.
        if (role == 0) {
            view.setPersonPostType("回收员");
            view.setPersonPostContent(name + " 完成本次预约上门回收");
        } else {
            view.setPersonPostType("配送员");
            view.setPersonPostContent(name + " 完成本次二维码打印配送");
        }
        view.loadHeadImage(orderNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_layout:
                view.onEvaluateSuccess();
                break;
            // Each option sets its value and marks only itself as selected within its group of
            // three. This keeps the view showing the value that will be sent.
            case R.id.service_not_good:
                serviceLevel = 1;
                view.setServiceGoodSelected(false);
                view.setServiceGeneralSelected(false);
                view.setServiceNotGoodSelected(true);
                break;
            case R.id.service_general:
                serviceLevel = 2;
                view.setServiceGoodSelected(false);
                view.setServiceGeneralSelected(true);
                view.setServiceNotGoodSelected(false);
                break;
            case R.id.service_good:
                serviceLevel = 3;
                view.setServiceGoodSelected(true);
                view.setServiceGeneralSelected(false);
                view.setServiceNotGoodSelected(false);
                break;
            case R.id.on_time_rate_high:
                timeRating = 1;
                view.setOnTimeRateHighSelected(true);
                view.setOnTimeRateCenterSelected(false);
                view.setOnTimeRateLowSelected(false);
                break;
            case R.id.on_time_rate_center:
                timeRating = 2;
                view.setOnTimeRateHighSelected(false);
                view.setOnTimeRateCenterSelected(true);
                view.setOnTimeRateLowSelected(false);
                break;
            case R.id.on_time_rate_low:
                timeRating = 3;
                view.setOnTimeRateHighSelected(false);
                view.setOnTimeRateCenterSelected(false);
                view.setOnTimeRateLowSelected(true);
                break;
            // Each star button sets the rating to its own number; for example, star_3 gives
            // starRating 3 and the view draws three stars.
            case R.id.star_1:
                starRating = 1;
                view.showStars(1);
                break;
            case R.id.star_2:
                starRating = 2;
                view.showStars(2);
                break;
            case R.id.star_3:
                starRating = 3;
                view.showStars(3);
                break;
            case R.id.star_4:
                starRating = 4;
                view.showStars(4);
                break;
            case R.id.star_5:
                starRating = 5;
                view.showStars(5);
                break;
            case R.id.publish_btn:
                // Publish sends whatever values are current, so an untouched form submits 3, 1 and
                // 5 with the remark as typed.
                String content = view.getRemark();
                if (role == 0) {
                    model.evaluateVisitPerson(publishListener,orderId,serviceLevel,timeRating,starRating,content);
                } else {
                    model.evaluateDeliveryPerson(publishListener,orderId,serviceLevel,timeRating,starRating,content);
                }
                break;
        }
    }
}
