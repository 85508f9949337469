package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.presenter2.ServicePurchasePresenter;

public interface ToThrowListView extends ResultCallback<ServicePurchasePresenter> {
    /**
     * Loading has show and hide calls; refresh state uses a separate boolean setter.
     */
    void showThrowLoading();

    void showThrowMessage(String msg);

    void hideThrowLoading();

    void showThrowList(ToThrowListBean toThrowListBean);

    void setThrowRefreshing(boolean isRefreshing);

}
