package xywg.garbage.user.contract;

import android.content.Intent;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.net.bean.GarbageTypeBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.presenter2.ReserveVisitPresenter;

/**
 * Bound to ReserveVisitPresenter; the presenter reads weight and remark back through the getters.
 */
public interface DeliveryView extends ResultCallback<ReserveVisitPresenter> {
    String getGarbageWeight();

    void showGarbageTypes(List<GarbageTypeBean> garbageTypeList);

    /**
     * addPickedImages and addCameraImage both take an Intent.
     */
    void addPickedImages(Intent intent);

    void openChangeDeliveryAddress(DeliveryInfoBean bean);

    void addCameraImage(Intent intent);

    void showDeliveryAddress(DeliveryInfoBean bean);

    void showDeliveryTimes(List<TimeBean> timeBeans);

    String getRemark();

    void openApplyOrReserveSuccess();

}
