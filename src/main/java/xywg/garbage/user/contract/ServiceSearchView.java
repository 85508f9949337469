/*
 * Search view hooks: one takes the ServiceModelBean results as a list, and the other takes a
 * separate message used as the search box hint.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.presenter2.ServiceSearchPresenter;

/**
 * Bound to presenter2.ServiceSearchPresenter.
 */
public interface ServiceSearchView extends ResultCallback<ServiceSearchPresenter> {
    void showServices(List<ServiceModelBean> serviceModelBeanList);

    void setSearchHint(String message);
}
