package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AddressListContract;
import xywg.garbage.user.contract.AddressListView;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.EventBusSelectedAddressIsEmptyBean;
import xywg.garbage.user.request.AddressListRequests;

/**
 * 收货地址列表: shows the default address in its own block and the others in the list, and keeps
 * the id of the address the caller has selected (-1 when none).
 */
public class AddressListPresenter extends BasePresenter implements AddressListContract, View.OnClickListener {

    private AddressListView view;
    private AddressListRequests request;
    private int addressId;
    private AddressBean defaultAddress;

    private HttpOnNextListener<BaseListBean<AddressBean>> addressListener = new HttpOnNextListener<BaseListBean<AddressBean>>() {
        @Override
        public void onNext(BaseListBean<AddressBean> result) {
            // The first address marked "1" goes to the default block; all others go to the list.
            defaultAddress = null;
            List<AddressBean> others = new ArrayList<>();
            if (result != null && result.getList() != null) {
                for (AddressBean bean : result.getList()) {
                    if (defaultAddress == null && "1".equals(bean.isDefaultAddress())) {
                        defaultAddress = bean;
                    } else {
                        others.add(bean);
                    }
                }
            }
            // showAddress must run before showAddresses, which reads the default block's visibility.
            view.showAddress(defaultAddress);
            view.showAddresses(others);
        }
    };

    public AddressListPresenter(Context context, int addressId, AddressListView view) {
        super(context);
        this.view = view;
        this.addressId = addressId;
        view.setPresenter(this);
        if (request == null) {
            request = new AddressListRequests(context);
        }
    }

    @Override
    public void start() {
        request.getAddress(addressListener);
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    /**
     * Called for addresses edited or deleted on the edit screen. Deleting the selected address
     * tells the order screens it is gone; either way the list is reloaded.
     */
    public void onAddressChanged(AddressBean address) {
        if ("delete".equals(address.getSource()) && address.getId() == addressId) {
            addressId = -1;
            EventBus.getDefault().post(new EventBusSelectedAddressIsEmptyBean());
        }
        start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address_button:
                // No bean: the edit screen opens empty, for a new address.
                view.openEditReceiveAddress(null);
                break;
            case R.id.edit_layout:
                if (defaultAddress != null) {
                    view.openEditReceiveAddress(defaultAddress);
                }
                break;
            case R.id.default_address_layout:
                // Picking the default address works like picking a list row.
                if (defaultAddress != null) {
                    defaultAddress.setSource("list");
                    EventBus.getDefault().post(defaultAddress);
                    view.closePage();
                }
                break;
            default:
                break;
        }
    }
}
