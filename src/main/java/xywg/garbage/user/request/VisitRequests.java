/*
 * Books a visit reservation by attaching a ReserveVisitBean to a ReserveVisitApi and dispatching
 * it through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.ReserveVisitApi;
import xywg.garbage.user.net.bean.ReserveVisitBean;

/**
 * 预约预订请求
 */
public class VisitRequests extends ApiRequestManager {

    public VisitRequests(Context context) {
        super(context);
    }

    /**
     * 预约预订
     */
    public void reserveVisit(HttpOnNextListener listener, ReserveVisitBean reserveVisitBean) {
        // The listener passed in is the caller's only handle on the outcome, since this method
        // returns nothing.
        ReserveVisitApi api = new ReserveVisitApi((RxAppCompatActivity) context, listener);
        api.setParameters(reserveVisitBean);
        httpManager.doHttpDeal(api);
    }
}
