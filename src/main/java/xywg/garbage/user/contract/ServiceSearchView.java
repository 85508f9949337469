package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.presenter.impl.ServiceSearchPresenter;

/**
 * Bound to ServiceSearchPresenter, which comes from presenter.impl rather than presenter2.
 */
public interface ServiceSearchView extends ResultCallback<ServiceSearchPresenter> {
    void showServiceList(List<ServiceModelBean> serviceModelBeanList);

    void showError(String message);
}
