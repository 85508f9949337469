package xywg.garbage.user.contract;

import android.content.Intent;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.net.bean.GarbageTypeBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.presenter2.ReserveVisitPresenter;

/**
 * Bound to ReserveVisitPresenter; the presenter reads name and phone back through the getters.
 */
public interface DeliveryView extends ResultCallback<ReserveVisitPresenter> {
    String getDeliveryName();

    void showGarbageTypes(List<GarbageTypeBean> garbageTypeList);

    /**
     * openDelivery and startDelivery both take an Intent and differ only by name here.
     */
    void openDelivery(Intent intent);

    void showDeliveryInfo(DeliveryInfoBean bean);

    void startDelivery(Intent intent);

    void saveDeliveryInfo(DeliveryInfoBean bean);

    void showDeliveryTimes(List<TimeBean> timeBeans);

    String getDeliveryPhone();

    void refreshDelivery();

}
