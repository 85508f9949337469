/*
 * Collects a delivery application in applyBean and submits it. start fills the form from saved
 * user data and seeds the village. The select layouts fetch time slots or villages for the view,
 * and the user's picks come back through setDeliveryTimeSlot and setVillage. The submit button
 * checks name, phone, village, address and time slot in that order, stops at the first problem
 * with a message, and sends applyBean only when all of them pass.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AreaSelectView;
import xywg.garbage.user.contract.DeliveryContract;
import xywg.garbage.user.net.bean.ApplyQrCodeBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.request.QrCodeRequests;
import xywg.garbage.user.util.PhoneUtils;
import xywg.garbage.user.util.PriceFormatter2;

public class DeliveryPresenter extends BasePresenter implements DeliveryContract,
        View.OnClickListener {

    private QrCodeRequests request;
    private AreaSelectView view;
    /**
     * Shared form state, written by start, by the setters and by each submit click, and sent whole
     * by applyQrCode.
     */
    private ApplyQrCodeBean applyBean;

    public DeliveryPresenter(Context context, AreaSelectView view) {
        super(context);
        this.view = view;
        applyBean = new ApplyQrCodeBean();
        view.setPresenter(this);

        if (request == null) {
            request = new QrCodeRequests(context);
        }
    }

    private HttpOnNextListener<BaseListBean<VillageBean>> villageListener = new HttpOnNextListener<BaseListBean<VillageBean>>() {
        @Override
        public void onNext(BaseListBean<VillageBean> villages) {
            if (villages != null) {
                view.showVillages(villages.getList());
            }
        }
    };

    /**
     * Stores both the displayed time text and its id; the submit check reads only the time text.
     */
    public void setDeliveryTimeSlot(String time, String id) {
        applyBean.setDeliveryTime(time);
        applyBean.setDeliveryTimePeriod(id);
    }

    /**
     * Overwrites the village seeded by start.
     */
    public void setVillage(VillageBean bean) {
        applyBean.setVillageName(bean.getName());
        applyBean.setVillageId(bean.getId());
    }

    private HttpOnNextListener<BaseListBean<TimeBean>> timeListener = new HttpOnNextListener<BaseListBean<TimeBean>>() {
        @Override
        public void onNext(BaseListBean<TimeBean> timeBeans) {
            // Passes the slot list to the view; the user's choice comes back through
            // setDeliveryTimeSlot.
            view.showTimes(timeBeans.getList());
        }
    };

    private HttpOnNextListener<BaseListBean<TimeBean>> submitListener = new HttpOnNextListener<BaseListBean<TimeBean>>() {
        @Override
        public void onNext(BaseListBean<TimeBean> timeBeans) {
            // The reply body is ignored; any successful reply opens the success page.
            view.openApplyOrReserveSuccess();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_time_layout:
                request.getRequestTime(timeListener, "DR");
                break;
            case R.id.select_village_layout:
                request.getVillage(villageListener, "", 0, 1);
                break;
            case R.id.submit_button:
                String name = view.getName();
                // The name, user id and user code are stored before the phone is checked, so they
                // stay in applyBean even if a later check fails.
                if (PriceFormatter2.isBlank(name)) {
                    view.onMessage("请输入收货人姓名");
                } else {
                    applyBean.setUserName(name);
                    applyBean.setUserId(spUtil.getInt("user_id"));
                    applyBean.setUserCode(spUtil.getString("user_code"));

                    String tel = view.getPhone();
                    if (PriceFormatter2.isBlank(tel)) {
                        view.onMessage("请输入手机号");
                    } else if (!PhoneUtils.isPhoneValid(tel)) {
                        view.onMessage("请输入正确的手机号");
                    } else {
                        applyBean.setTel(tel);

                        // The village is read from applyBean, not from the view, so it is filled
                        // either by start or by setVillage.
                        String villageName = applyBean.getVillageName();
                        if (PriceFormatter2.isBlank(villageName)) {
                            view.onMessage("请选择所在小区");
                        } else {

                            String address = view.getAddress();
                            if (PriceFormatter2.isBlank(address)) {
                                view.onMessage("请输入详细地址");
                            } else {
                                // start only shows the address in the view; applyBean gets an
                                // address only here, from what the view holds at submit time.
                                applyBean.setHouseNameAll(address);

                                // Nothing seeds the delivery time, so a slot must be picked
                                // through setDeliveryTimeSlot before submit can succeed.
                                String deliveryTime = applyBean.getDeliveryTime();
                                if (PriceFormatter2.isBlank(deliveryTime)) {
                                    view.onMessage("请选择配送时间段");
                                } else {

                                    String remark = view.getRemark();
                                    // A blank remark is skipped, which leaves any remark stored by
                                    // an earlier click in applyBean.
                                    if (!PriceFormatter2.isBlank(remark)) {
                                        applyBean.setRemarks(remark);
                                    }

                                    request.applyQrCode(submitListener, applyBean);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void start() {
        // The address shown is the building number text followed directly by the house name text,
        // with no separator.
        int villageId = spUtil.getInt("user_village_id");
        String villageName = spUtil.getString("user_village_name");
        String userName = spUtil.getString("user_name");
        String userPhone = spUtil.getString("user_phone");
        String address = spUtil.getString("user_building_number_name") + spUtil.getString("user_house_name");

        view.showUserInfo(userName, userPhone, villageName, address);

        // Seeds applyBean so that submit passes the village check without a fresh pick.
        applyBean.setVillageName(villageName);
        applyBean.setVillageId(villageId);
    }
}
