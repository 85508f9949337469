/*
 * View hook bound through ResultCallback to ServiceModelPresenter; it receives a list of
 * ServiceModelBean items to show.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ServiceModelBean;
import xywg.garbage.user.presenter2.ServiceModelPresenter;

public interface ServiceModelView extends ResultCallback<ServiceModelPresenter> {

    void showServiceModels(List<ServiceModelBean> serviceTypeBeanList);

}
