package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.presenter2.DeliveryPresenter;

/**
 * Binds to DeliveryPresenter. The getters return the view's current form fields to the presenter.
 */
public interface AreaSelectView extends ResultCallback<DeliveryPresenter> {
    /**
     * Four String arguments in a row, so a swapped pair still compiles. Keep the order name,
     * phone, village, address.
     */
    void showUserInfo(String name, String phone, String village, String address);

    String getName();

    String getPhone();

    String getRemark();

    String getAddress();

    void showVillages(List<VillageBean> list);

    void openApplyOrReserveSuccess();

    void showTimes(List<TimeBean> timeList);

}
