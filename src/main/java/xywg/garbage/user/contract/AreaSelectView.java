package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.presenter2.DeliveryPresenter;

/**
 * Binds to DeliveryPresenter. The getters return the view's current area fields to the presenter.
 */
public interface AreaSelectView extends ResultCallback<DeliveryPresenter> {
    /**
     * Four String arguments in a row, so a swapped pair still compiles. Keep the order province,
     * city, district, address.
     */
    void showArea(String province, String city, String district, String address);

    String getName();

    String getProvince();

    String getCity();

    String getDistrict();

    void showVillages(List<VillageBean> list);

    void showEmpty();

    void showTimes(List<TimeBean> timeList);

}
