/*
 * Address-list view callbacks, with ResultCallback typed by AddressListPresenter; they toggle an
 * empty-address state, show one or many AddressBean values, open editing, or close the page.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.presenter2.AddressListPresenter;

public interface AddressListView extends ResultCallback<AddressListPresenter> {
    void setNoAddressVisible(boolean visible);

    void closePage();

    void showAddress(AddressBean data);

    void openEditReceiveAddress(AddressBean address);

    void showAddresses(List<AddressBean> list);

}
