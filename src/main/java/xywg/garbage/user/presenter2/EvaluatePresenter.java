/*
 * Collects a rating for one home-making order and submits it. The tab clicks set two codes from 1
 * to 3, contentType and serviceLevel, plus tab indices from 0 to 2 that only drive the view's
 * highlight. The star clicks set starRating from 1 to 5 and pass a 0-based index to showStars.
 * Publishing sends the order id, both codes, the star count and the remark through
 * EvaluateRequest. On success it posts an event, shows a message and closes the page.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.EvaluateContract;
import xywg.garbage.user.contract.HomeMakingOrderView2;
import xywg.garbage.user.net.bean.EventBusEvaluateSuccessBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.request.EvaluateRequest;

/**
 * 评价
 *
 */

public class EvaluatePresenter extends BasePresenter implements EvaluateContract,
        View.OnClickListener {

    private HomeMakingOrderView2 view;
    private int orderId;
    private EvaluateRequest evaluateApi;
    private HomeMakingOrderDetailBean order;

    public EvaluatePresenter(Context context, HomeMakingOrderDetailBean order, HomeMakingOrderView2 view) {
        super(context);
        this.view = view;
        // The id is kept separately because it is what the publish request sends.
        this.orderId = order.getId();
        this.order = order;
        view.setPresenter(this);
        if (evaluateApi == null) evaluateApi = new EvaluateRequest(context);
    }

    /**
     * The defaults match the first tab in each group and five stars, so publishing without
     * touching anything sends 1, 1 and 5.
     */
    private int contentType = 1;
    private int serviceLevel = 1;
    private int contentTab = 0;
    private int levelTab = 0;
    private int starRating = 5;

    private HttpOnNextListener<Object> evaluateListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object object) {
            // Posted to the default EventBus with a fixed string payload before the page closes.
            EventBus.getDefault().post(new EventBusEvaluateSuccessBean("evaluate success"));
            view.onMessage("发表成功");
            view.closePage();
        }
    };

    @Override
    public void start() {
        if (order != null)
            view.showHomeMakingOrder(order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back_layout://返回键
                view.closePage();
                break;
            case R.id.tab_good://满意
                // The tab index is 0-based and the submitted code is that index plus one; for
                // example, the "一般" tab sets contentTab 1 and contentType 2. The view is redrawn
                // only when the tab actually changes.
                if (contentTab != 0) {
                    contentTab = 0;
                    view.selectAttitudeTab(contentTab);
                }
                contentType = 1;
                break;
            case R.id.tab_normall://一般
                if (contentTab != 1) {
                    contentTab = 1;
                    view.selectAttitudeTab(contentTab);
                }
                contentType = 2;
                break;
            case R.id.tab_bad://不满意
                if (contentTab != 2) {
                    contentTab = 2;
                    view.selectAttitudeTab(contentTab);
                }
                contentType = 3;
                break;
            case R.id.tab_high://高
                // Same scheme for the service level: index 0 to 2 for the highlight, code 1 to 3
                // for the request.
                if (levelTab != 0) {
                    levelTab = 0;
                    view.selectPromptnessTab(levelTab);
                }
                serviceLevel = 1;
                break;
            case R.id.tab_middle://中
                if (levelTab != 1) {
                    levelTab = 1;
                    view.selectPromptnessTab(levelTab);
                }
                serviceLevel = 2;
                break;
            case R.id.tab_low://低
                if (levelTab != 2) {
                    levelTab = 2;
                    view.selectPromptnessTab(levelTab);
                }
                serviceLevel = 3;
                break;
            case R.id.publish_btn://发表
                // The remark is read when publishing; the tab codes and star count come from the
                // fields.
                String content = view.getRemark();
                evaluateApi.evaluateHomeMakingOrder(evaluateListener, orderId, contentType, serviceLevel,
                        starRating, content);
                break;

            case R.id.star_1:
                // showStars takes a 0-based index, one less than the rating: star_3 sets 3 and
                // shows index 2.
                starRating = 1;
                view.showStars(0);
                break;
            case R.id.star_2:
                starRating = 2;
                view.showStars(1);
                break;
            case R.id.star_3:
                starRating = 3;
                view.showStars(2);
                break;
            case R.id.star_4:
                starRating = 4;
                view.showStars(3);
                break;
            case R.id.star_5:
                starRating = 5;
                view.showStars(4);
                break;
        }
    }
}
