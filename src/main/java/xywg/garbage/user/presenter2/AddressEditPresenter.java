/*
 * Drives the screen that creates or edits one delivery address. start() sets the mode from whether
 * an address was passed in. The save button checks the form fields one by one and copies them into
 * the shared address object. The add or update request's success callback then posts that object
 * on EventBus and closes the page. The region comes from a province/city/district tree that is
 * fetched once and cached in cityTree, and areaIndexes holds the picker position. Deleting goes
 * through the view's confirm dialog, then deleteAddress(), whose callback posts the address tagged
 * "delete".
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.LevelLinkageFragment;
import xywg.garbage.user.contract.AddressEditContract;
import xywg.garbage.user.contract.AddressEditView;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.CityBean;
import xywg.garbage.user.request.AddressRequests;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

/**
 * 地址详情编辑
 */
public class AddressEditPresenter extends BasePresenter implements
        AddressEditContract, View.OnClickListener, LevelLinkageFragment.OnCitySelectedListener {

    private AddressRequests dataManager;
    private AddressEditView view;
    private AddressBean address;

    /**
     * Set once in start() from whether a non-null address was supplied, and then used on save to
     * choose the update request over the add request.
     */
    private boolean isEdit;
    private CityBean cityTree;
    /**
     * Positions in the province, city and district levels of cityTree; -1 means nothing is
     * selected at that level.
     */
    int[] areaIndexes = new int[]{-1, -1, -1};

    /**
     * Caches the tree, then turns the stored comma-separated id string back into list positions
     * before opening the picker.
     */
    private HttpOnNextListener<CityBean> cityListListener = new HttpOnNextListener<CityBean>() {
        @Override
        public void onNext(CityBean cityBean) {
            if (cityBean != null) {
                cityTree = cityBean;
                if (address != null) {
                    if (address.getProvince() != null && !TextUtils.isEmpty(address.getProvince())) {
                        // Each level is searched only when the level above it was found. Example:
                        // "11,1101,110105" with matches at positions 3, 0 and 5 gives {3, 0, 5};
                        // if the first id has no match, all three stay -1.
                        String[] arr = address.getProvince().split(",");
                        if (arr.length > 0) {
                            areaIndexes[0] = findAreaIndex(cityBean.getChildren(), Integer.parseInt(arr[0]));
                        }
                        if (arr.length > 1) {
                            if (areaIndexes[0] != -1) {
                                areaIndexes[1] = findAreaIndex(cityBean.getChildren().get(areaIndexes[0]).getChildren(), Integer.parseInt(arr[1]));
                            }
                        }
                        if (arr.length > 2) {
                            if (areaIndexes[1] != -1) {
                                areaIndexes[2] = findAreaIndex(cityBean.getChildren().get(areaIndexes[0]).getChildren().get(areaIndexes[1]).getChildren(), Integer.parseInt(arr[2]));
                            }
                        }
                    }
                }
                // The picker opens even when address is null, using whatever areaIndexes already
                // hold.
                view.showCityPicker(cityBean, areaIndexes);
            }
        }
    };

    private HttpOnNextListener<Object> deleteListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            // The tag lets subscribers tell a deletion from a save; saveAddress tags "edit".
            address.setSource("delete");
            EventBus.getDefault().post(address);
            view.closePage();
        }
    };

    private HttpOnNextListener<Object> saveEditListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            saveAddress(address);
        }
    };

    private HttpOnNextListener<Object> saveAddListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            saveAddress(address);
        }
    };

    /**
     * address may be null for a new address; start() replaces it with an empty bean afterwards.
     */
    public AddressEditPresenter(Context context, AddressBean address, AddressEditView view) {
        super(context);
        this.view = view;
        this.address = address;
        view.setPresenter(this);
        if (dataManager == null) {
            dataManager = new AddressRequests(context);
        }
    }

    /**
     * Linear search by id. It returns the first matching position, or -1 when no entry matches,
     * and callers treat -1 as not found.
     */
    private int findAreaIndex(List<CityBean> list, int areaCode) {
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getId() == areaCode) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Posts the "edit" tag for both added and updated addresses.
     */
    private void saveAddress(AddressBean address) {
        address.setSource("edit");
        EventBus.getDefault().post(address);
        view.closePage();
    }

    @Override
    public void onCitySelected(int[] indexes) {
        // Keeps the chosen positions so that reopening the picker starts from them.
        areaIndexes = indexes;
        // The display name joins level names with no separator, while the id string joins ids with
        // commas. Example: ids 11 and 1101 give "11,1101", and ",110105" is appended when a
        // district was picked.
        StringBuilder sb = new StringBuilder();
        StringBuilder sbId = new StringBuilder();
        sb.append(cityTree.getChildren().get(indexes[0]).getName());
        sbId.append(cityTree.getChildren().get(indexes[0]).getId());
        sbId.append(",");
        sb.append(cityTree.getChildren().get(indexes[0]).getChildren().get(indexes[1]).getName());
        sbId.append(cityTree.getChildren().get(indexes[0]).getChildren().get(indexes[1]).getId());
        // The district is appended only when a third index is set and the chosen city has a
        // non-empty child list.
        if (indexes[2] != -1) {
            if (cityTree.getChildren().get(indexes[0]).getChildren().get(indexes[1]).getChildren() != null) {
                if (cityTree.getChildren().get(indexes[0]).getChildren().get(indexes[1]).getChildren().size() > 0) {
                    sbId.append(",");
                    sb.append(cityTree.getChildren().get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getName());
                    sbId.append(cityTree.getChildren().get(indexes[0]).getChildren().get(indexes[1]).getChildren().get(indexes[2]).getId());
                }
            }
        }
        address.setProvinceName(sb.toString());
        address.setProvince(sbId.toString());
        view.showArea(sb.toString());
    }

    public void deleteAddress() {
        // The id is sent as a string.
        dataManager.deleteAddress(deleteListener, "" + address.getId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_setting_txt1) {
            // 校验填写内容
            String username = view.getName();
            // Checks run in a fixed order: name, phone present, phone format, region, community,
            // detail. Each stops at the first failure with a message, and fields that passed
            // earlier checks are already written into address.
            if (PriceFormatter2.isBlank(username)) {
                view.onMessage("请填写收货人");
                return;
            }
            address.setUserName(username);
            String phone = view.getContactPhone();
            if (PriceFormatter2.isBlank(phone)) {
                view.onMessage("请填写手机号");
                return;
            }
            if (!PhoneUtils.isPhoneNumber(phone)) {
                view.onMessage("请填写正确的手机号");
                return;
            }
            address.setUserTel(phone);
            // Region is checked on the address itself, because onCitySelected fills it rather than
            // a text field.
            if (PriceFormatter2.isBlank(address.getProvinceName())) {
                view.onMessage("请选择所在地区");
                return;
            }
            if (PriceFormatter2.isBlank(view.getVillageName())) {
                view.onMessage("请填写所在小区");
                return;
            }
            address.setVillageName(view.getVillageName());
            String detail = view.getAddressDetail();
            if (PriceFormatter2.isBlank(detail)) {
                view.onMessage("请填写详细地址");
                return;
            }
            address.setAddress(detail);
            address.setVillageId(null);
            // The default flag is sent as "1" or "0".
            address.setDefaultAddress(view.isDefaultAddress() ? "1" : "0");
            if (isEdit) {
                dataManager.updateAddress(saveAddListener, address);
            } else {
                dataManager.addAddress(saveEditListener, address);
            }
        } else if (v.getId() == R.id.person_area_layout) {
            // The city tree is requested only on the first open; later opens reuse the cached
            // tree.
            if (cityTree != null) {
                view.showCityPicker(cityTree, areaIndexes);
            } else {
                dataManager.getCityList(cityListListener);
            }
        } else if (v.getId() == R.id.delete_button) {
            view.showDeleteConfirmDialog();
        }
    }

    @Override
    public void start() {
        // Must run before any click handling, because it sets isEdit and makes sure address is
        // non-null for the form and the callbacks.
        isEdit = address != null;
        view.showAddressDetail(address);
        view.setTitle(isEdit ? "编辑收货地址" : "新增收货地址");
        // showAddressDetail receives null for a new address, because the empty bean is created
        // only after that call.
        if (address == null) {
            address = new AddressBean();
        }
    }
}
