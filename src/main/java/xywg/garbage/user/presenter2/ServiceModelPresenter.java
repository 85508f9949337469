/*
 * Fetches the list of service modules when start() runs and shows them on the view, ignoring a
 * null response.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import xywg.garbage.user.contract.ServiceModelPresenterApi;
import xywg.garbage.user.contract.ServiceModelView;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.request.ServiceModelRequests;

public class ServiceModelPresenter extends BasePresenter implements ServiceModelPresenterApi {

    private ServiceModelRequests model;
    private ServiceModelView view;

    public ServiceModelPresenter(Context context, ServiceModelView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new ServiceModelRequests(context);
        }
    }

    @Override
    public void start() {
        // Passes the presenter itself as a second argument, next to the listener that receives the
        // list.
        model.getServiceModels(serviceListener, this);
    }

    /**
     * 获取服务模块
     */
    private HttpOnNextListener<List<ServiceModelBean>> serviceListener
            = new HttpOnNextListener<List<ServiceModelBean>>() {
        @Override
        public void onNext(List<ServiceModelBean> list) {
            // An empty but non-null list is still forwarded, so the view can receive zero modules.
            if (list != null) {
                view.showServiceModels(list);
            }
        }
    };


}
