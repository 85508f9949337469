/*
 * Fetches punch-clock records for one month of an order, sent as a PunchClockApi through the
 * inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.PunchClockApi;

/**
 * 打卡记录请求
 */
public class PunchClockRequests extends ApiRequestManager {

    public PunchClockRequests(Context context) {
        super(context);
    }

    /**
     * 按月份获取打卡记录
     */
    public void getClockData(HttpOnNextListener listener, String yearMonth, int orderId) {
        PunchClockApi api = new PunchClockApi((RxAppCompatActivity) context, listener);
        // yearMonth is a caller-formatted string passed through without parsing.
        api.setParameters(yearMonth, orderId);
        httpManager.doHttpDeal(api);
    }
}
