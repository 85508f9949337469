/*
 * Keeps one DeliveryInfoBean that the user edits on an address page. Once it passes checks, the
 * bean is posted on the default EventBus and the page closes. Village and house-number lists come
 * from HouseNumberRequest through two listeners that hand each list to the view. The view's picks
 * come back through selectVillage and selectHouseNumber, which write into the same shared bean. A
 * house-number list is requested only after a village name is set, because the request is keyed by
 * the bean's village id.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.DeliveryAddressPresenterContract;
import xywg.garbage.user.contract.HouseNumberView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.net.bean.HouseNumberBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.request.HouseNumberRequest;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

public class DeliveryAddressPresenter extends BasePresenter implements DeliveryAddressPresenterContract, View.OnClickListener {

    private HouseNumberView view;

    private DeliveryInfoBean deliveryInfo;

    private HouseNumberRequest deliveryAddressModel;

    public DeliveryAddressPresenter(Context context, DeliveryInfoBean deliveryInfo, HouseNumberView view) {
        super(context);
        this.view = view;
        this.deliveryInfo = deliveryInfo;
        this.view.setPresenter(this);
        if (deliveryAddressModel == null) {
            deliveryAddressModel = new HouseNumberRequest(context);
        }
    }

    /**
     * The detailed address is cleared, so a new one must be entered for this building before save
     * accepts the bean.
     */
    public void selectHouseNumber(HouseNumberBean houseNumber) {
        deliveryInfo.setHouseParentId(houseNumber.getId());
        deliveryInfo.setHouseParentName(houseNumber.getName());
        deliveryInfo.setAddress("");
    }

    /**
     * A new village resets the building to id 0 with an empty name and clears the address. None of
     * the old village's picks survive.
     */
    public void selectVillage(VillageBean village) {
        deliveryInfo.setVillageName(village.getName());
        deliveryInfo.setVillageId(village.getId());
        deliveryInfo.setHouseParentId(0);
        deliveryInfo.setHouseParentName("");
        deliveryInfo.setAddress("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_village_layout:
                // The reply goes to villageListener, which passes the list to the view.
                deliveryAddressModel.getVillage(villageListener, "", 0, 0);
                break;
            case R.id.person_house_number_layout:
                // A null or empty village name blocks the lookup and shows a prompt instead.
                if (deliveryInfo.getVillageName() != null && !"".equals(deliveryInfo.getVillageName())) {
                    deliveryAddressModel.loadHouseNumbers(houseNumberListener, 0, deliveryInfo.getVillageId(), null);
                } else {
                    view.onMessage("请先选择小区");
                }
                break;
            // Checks run in a fixed order: name, phone present, phone format, village, address.
            // The first failure shows its prompt and stops. Name and phone are written into the
            // bean as each one passes, so a later failure still leaves them changed. Only when
            // every check passes is the bean posted and the page closed.
            case R.id.save_button:
                String name = view.getName();
                if (PriceFormatter2.isBlank(name)) {
                    view.onMessage("请填写收货人");
                    break;
                }
                deliveryInfo.setName(name);
                String phone = view.getPhone();
                if (PriceFormatter2.isBlank(phone)) {
                    view.onMessage("请填写手机号");
                    break;
                }
                if (!PhoneUtils.isPhone(phone)) {
                    view.onMessage("请填写正确的手机号");
                    break;
                }
                deliveryInfo.setPhone(phone);
                if (deliveryInfo.getVillageName() == null || "".equals(deliveryInfo.getVillageName())) {
                    view.onMessage("请选择小区");
                    break;
                }
                String address = view.getHouseAddress();
                if (PriceFormatter2.isBlank(address)) {
                    view.onMessage("请填写详细地址");
                    break;
                }
                deliveryInfo.setAddress(address);
                EventBus.getDefault().post(deliveryInfo);
                view.closePage();
                break;
        }
    }

    @Override
    public void start() {
        view.showHouseDelivery(deliveryInfo);
    }

    private HttpOnNextListener<BaseListBean<VillageBean>> villageListener = new HttpOnNextListener<BaseListBean<VillageBean>>() {

        @Override
        public void onNext(BaseListBean<VillageBean> bean) {
            // A null reply is ignored, and the view keeps its current list.
            if (bean != null) {
                view.showHouseVillages(bean.getList());
            }
        }
    };

    private HttpOnNextListener<BaseListBean<HouseNumberBean>> houseNumberListener = new HttpOnNextListener<BaseListBean<HouseNumberBean>>() {

        @Override
        public void onNext(BaseListBean<HouseNumberBean> bean) {
            if (bean != null) {
                view.showHouseNumbers(bean.getList());
            }
        }
    };
}
