/*
 * View bound to DeliveryAddressPresenter. It receives house numbers, villages and a
 * DeliveryInfoBean, and offers getters for name, phone and house address that the presenter reads.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.net.bean.HouseNumberBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.presenter2.DeliveryAddressPresenter;

public interface HouseNumberView extends ResultCallback<DeliveryAddressPresenter> {
    void showHouseNumbers(List<HouseNumberBean> houseNumbers);

    void closePage();

    void showHouseDelivery(DeliveryInfoBean bean);

    /**
     * Same signature as getName in AddressEditView and VillageSelectView.
     */
    String getName();

    String getPhone();

    String getHouseAddress();

    void showHouseVillages(List<VillageBean> data);

}
