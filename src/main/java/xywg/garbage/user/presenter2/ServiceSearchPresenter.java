/*
 * Searches services by keyword. search() sends the words to the server, and the listener replaces
 * the kept services list with the reply before handing that list to the view. start() only sets
 * the search hint.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.contract.ServiceSearchView;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.request.ServiceSearchRequest;

public class ServiceSearchPresenter extends BasePresenter implements xywg.garbage.user.contract.ServiceSearchPresenterApi {

    private ServiceSearchView view;

    private ServiceSearchRequest request;

    /**
     * A single list reused across searches, so the view receives the same instance every time.
     */
    private List<ServiceModelBean> services;


    private HttpOnNextListener<List<ServiceModelBean>> serviceListener = new HttpOnNextListener<List<ServiceModelBean>>() {
        @Override
        public void onNext(List<ServiceModelBean> serviceModelBeans) {
            // The old results are cleared before the null check, so a null reply empties the list
            // without notifying the view.
            services.clear();
            if (serviceModelBeans != null) {
                services.addAll(serviceModelBeans);
                view.showServices(services);
            }
        }
    };

    public ServiceSearchPresenter(Context context, ServiceSearchView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (request == null) {
            request = new ServiceSearchRequest(context);
        }

        services = new ArrayList<>();
    }

    @Override
    public void start() {
        view.setSearchHint("搜索服务");
    }

    public void search(String keywords) {
        request.searchService(serviceListener, keywords);
    }
}
