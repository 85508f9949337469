package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.CityBean;
import xywg.garbage.user.presenter2.AddressEditPresenter;

public interface AddressEditView extends ResultCallback<AddressEditPresenter> {

    boolean isAddressValid();

    void showAddressLoading();

    /**
     * Takes the city together with an int array of spinner selection ids.
     */
    void showCity(CityBean city, int[] spinnerSelectIds);

    void showAddressDetail(AddressBean addressBean);

    void hideAddressLoading();

    void showAddressTitle(String msg);

    /**
     * Both getName and getContactName exist; a class that also implements HouseNumberView shares
     * this same getName.
     */
    String getName();

    String getAddressDetail();

    String getContactPhone();

    void setTitle(String title);

    String getContactName();
}
