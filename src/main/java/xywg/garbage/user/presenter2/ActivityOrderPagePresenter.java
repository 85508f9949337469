/*
 * Presenter for an activity-goods order page that binds itself to a ResultView; its start shows a
 * fixed title string and sends nothing.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.ActivityOrderPresenter;
import xywg.garbage.user.contract.ResultView;
import xywg.garbage.user.request.IdleRequest;

public class ActivityOrderPagePresenter extends BasePresenter implements ActivityOrderPresenter {
    private ResultView view;
    private IdleRequest model;

    /**
     * start only passes a fixed label to view.showTitle; this presenter sends no request.
     */
    public ActivityOrderPagePresenter(Context context, ResultView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        // model has no field initializer and is still null here, so an IdleRequest is always
        // created.
        if (model == null) {
            model = new IdleRequest(context);
        }
    }

    @Override
    public void start() {
        view.showTitle("活动商品订单");
    }

}
