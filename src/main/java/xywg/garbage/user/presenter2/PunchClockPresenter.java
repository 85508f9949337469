/*
 * Fetches clock-in data for the clock id given at construction and shows it. start does nothing,
 * so nothing is requested until loadClockData is called with a code. The listener hands each reply
 * straight to the view.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.contract.PunchClockPresenterApi;
import xywg.garbage.user.contract.PunchClockView;
import xywg.garbage.user.net.bean.PunchnClockDataBean;
import xywg.garbage.user.request.PunchClockRequests;

public class PunchClockPresenter extends BasePresenter implements PunchClockPresenterApi{

    private PunchClockView view;
    private int clockId;
    private HttpOnNextListener<PunchnClockDataBean> listener = new HttpOnNextListener<PunchnClockDataBean>() {
        @Override
        public void onNext(PunchnClockDataBean punchnClockDataBean) {
            view.showPunchClock(punchnClockDataBean);
        }
    };
    private PunchClockRequests model;

    public PunchClockPresenter(Context context, int clockId, PunchClockView view) {
        super(context);
        this.view = view;
        this.clockId = clockId;
        view.setPresenter(this);
        if (model == null) {
            model = new PunchClockRequests(context);
        }
    }

    @Override
    public void start() {

    }

    /**
     * Each call sends the given code with the stored clockId; repeated calls send repeated
     * requests, and each reply is shown.
     */
    public void loadClockData(String code) {

        model.getClockData(listener,code,clockId);
    }
}
