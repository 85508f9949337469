package xywg.garbage.user.contract;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.CityBean;
import xywg.garbage.user.presenter2.AddressEditPresenter;

public interface AddressEditView extends ResultCallback<AddressEditPresenter> {

    boolean isDefaultAddress();

    void showDeleteConfirmDialog();

    /**
     * Takes the city together with an int array of the ids to preselect.
     */
    void showCityPicker(CityBean city, int[] selectedIds);

    void showAddressDetail(AddressBean addressBean);

    void closePage();

    void showArea(String area);

    /**
     * A class that also implements HouseNumberView shares this same getName.
     */
    String getName();

    String getAddressDetail();

    String getContactPhone();

    void setTitle(String title);

    String getVillageName();
}
