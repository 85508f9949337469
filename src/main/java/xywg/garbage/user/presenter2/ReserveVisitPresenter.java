/*
 * Collects a visit reservation and submits it in two network steps. start fills a DeliveryInfoBean
 * and a ReserveVisitBean from values cached in spUtil, then shows the address and the eight types
 * built in the constructor. Later calls edit those two beans, so start must run before
 * setDeliveryTime, applyDeliveryInfo or submitReserve. submitReserve checks the form, builds
 * multipart parts from the image paths on an IO thread and uploads them. uploadListener stores the
 * returned picture URL and sends the reservation, and submitListener opens the success page.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.DeliveryView;
import xywg.garbage.user.contract.ReserveVisitPresenterContract;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.net.bean.GarbageTypeBean;
import xywg.garbage.user.net.bean.ReserveVisitBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.request.VisitRequests;
import xywg.garbage.user.util.FileUploadUtils;
import xywg.garbage.user.util.PriceFormatter2;

public class ReserveVisitPresenter extends BasePresenter implements ReserveVisitPresenterContract, View.OnClickListener {

    private DeliveryView view;

    /**
     * Fixed list built once in the constructor. Each item's id is its list index as a string.
     */
    private List<GarbageTypeBean> garbageTypes;

    /**
     * Filled only by toggleGarbageType and joined with commas on submit.
     */
    private List<String> selectedTypes;

    private DeliveryInfoBean deliveryInfo;

    /**
     * Created in start. Holds the request body that is finally sent.
     */
    private ReserveVisitBean reserveVisit;

    private VisitRequests reserveVisitModel;

    public ReserveVisitPresenter(Context context, DeliveryView view) {
        super(context);
        this.view = view;
        this.view.setPresenter(this);
        if (reserveVisitModel == null) {
            reserveVisitModel = new VisitRequests(context);
        }
        selectedTypes = new ArrayList<>();
        GarbageTypeBean type;
        List<String> typeNames = new ArrayList<>();
        garbageTypes = new ArrayList<>();
        typeNames.add("废弃电器电子类产品");
        typeNames.add("废包装物(快递)");
        typeNames.add("织物类");
        typeNames.add("有害垃圾");
        typeNames.add("玻璃类");
        typeNames.add("塑料类");
        typeNames.add("金属类");
        typeNames.add("纸类");
        // Ids follow list position: the first name gets "0" and the eighth gets "7". Every item
        // starts unselected.
        for (int i = 0; i < typeNames.size(); i++) {
            type = new GarbageTypeBean();
            type.setName(typeNames.get(i));
            type.setId(i + "");
            type.setSelected(false);
            garbageTypes.add(type);
        }
    }

    /**
     * Both image methods only hand the intent to the view, which adds the images. The presenter
     * keeps no image list; the images come back as submitReserve's argument.
     */
    public void openDelivery(Intent intent) {
        view.addCameraImage(intent);
    }

    public void startDelivery(Intent intent) {
        view.addPickedImages(intent);
    }

    /**
     * The time is only stored here. submitReserve rejects a blank delivery time.
     */
    public void setDeliveryTime(String deliveryTime, String deliveryTimePeriod) {
        reserveVisit.setDeliveryTime(deliveryTime);
        reserveVisit.setDeliveryTimePeriod(deliveryTimePeriod);
    }

    /**
     * Replaces the held address and copies each field into the request, overwriting the cached
     * values that start set.
     */
    public void applyDeliveryInfo(DeliveryInfoBean deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
        // 收货人
        reserveVisit.setUserName(this.deliveryInfo.getName());
         // 电话
        reserveVisit.setTel(this.deliveryInfo.getPhone());
        // 小区名
        reserveVisit.setVillageName(this.deliveryInfo.getVillageName());
        // 小区id
        reserveVisit.setVillageId(this.deliveryInfo.getVillageId());
        // 详细地址
        reserveVisit.setHouseName(this.deliveryInfo.getAddress());
        // 栋id
        reserveVisit.setHouseParentId(this.deliveryInfo.getHouseParentId());
        // 栋名称
        reserveVisit.setHouseParentName(this.deliveryInfo.getHouseParentName());
    }

    // 更换垃圾类型
    public void toggleGarbageType(boolean isSelected, String selectedType) {
        // List.remove drops only the first equal entry. Selecting the same type twice therefore
        // still leaves one copy after a single deselect.
        if (isSelected) {
            // 添加至已选列表
            selectedTypes.add(selectedType);
        } else {
            // 从已选列表中移除
            selectedTypes.remove(selectedType);
        }
    }

    public void submitReserve(List<UploadImageBean> certificationImages) {
        String address = deliveryInfo.getAddress();
        // A stored village type of 24 lets the detailed address stay blank; any other type
        // requires it. The address is read from deliveryInfo, not from the request.
        int type = spUtil.getInt("user_village_type");
        if (type != 24 && PriceFormatter2.isBlank(address)) {
            view.onMessage("填写详细地址");
            return;
        }
        // 垃圾类型
        if (selectedTypes.size() == 0) {
            view.onMessage("请选择垃圾类型");
            return;
        }
        // Example: selected ["2", "5"] gives "2,5", with no comma after the last entry.
        StringBuilder typeBuffer = new StringBuilder();
        for (int i = 0; i < selectedTypes.size(); i++) {
            typeBuffer.append(selectedTypes.get(i));
            if (i != selectedTypes.size() - 1) {
                typeBuffer.append(",");
            }
        }
        reserveVisit.setName(typeBuffer.toString());
        // 垃圾重量
        String weightStr = view.getGarbageWeight();
        if (PriceFormatter2.isBlank(weightStr)) {
            view.onMessage("请输入垃圾重量");
            return;
        }
        // Text that is not a number, such as "ten", gets the same prompt as blank input. "9.5"
        // parses but fails the 10 kg minimum. "12" passes and is stored exactly as typed.
        double weight;
        try {
            weight = Double.parseDouble(weightStr);
        } catch (NumberFormatException e) {
            view.onMessage("请输入垃圾重量");
            return;
        }
        if (weight < 10) {
            view.onMessage("垃圾重量不能少于10kg");
            return;
        }
        reserveVisit.setWeight(weightStr);
        // 上门时间
        if (PriceFormatter2.isBlank(reserveVisit.getDeliveryTime())) {
            view.onMessage("请选择预约上门时间");
            return;
        }
        // 备注
        String remark = view.getRemark();
        // A blank remark leaves the request's remark as it was.
        if (!PriceFormatter2.isBlank(remark)) {
            reserveVisit.setRemarks(remark);
        }
        // 图片
        if (certificationImages.size() == 0) {
            view.onMessage("请选择图片");
            return;
        }
        // The parts are built on an IO thread, and the upload starts on the main thread. The
        // upload's reply continues in uploadListener, which submits the reservation.
        io.reactivex.Observable.create(emitter -> {
            if (emitter != null) {
                List<String> paths = new ArrayList<>();
                for (UploadImageBean image : certificationImages) {
                    paths.add(image.getPath());
                }
                emitter.onNext(FileUploadUtils.createParts("file", paths));
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (o != null) {
                reserveVisitModel.uploadImages(uploadListener, (List<okhttp3.MultipartBody.Part>) o);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the address change page with the address held here.
            case R.id.address_layout:
                view.openChangeDeliveryAddress(deliveryInfo);
                break;
            case R.id.select_time_layout:
                // The times arrive in timeListener and are shown to the user for picking.
                reserveVisitModel.getRequestTime(timeListener, "DR");
                break;
        }
    }

    @Override
    public void start() {
        // Both beans are made fresh on each start, so earlier edits and a chosen time are dropped.
        deliveryInfo = new DeliveryInfoBean();
        reserveVisit = new ReserveVisitBean();
        // 本地缓存信息
        deliveryInfo.setName(spUtil.getString("user_name"));
        deliveryInfo.setPhone(spUtil.getString("user_phone"));
        deliveryInfo.setVillageName(spUtil.getString("user_village_name"));
        deliveryInfo.setVillageId(spUtil.getInt("user_village_id"));
        deliveryInfo.setAddress(spUtil.getString("user_house_name"));
        deliveryInfo.setHouseParentId(spUtil.getInt("user_building_number_id"));
        deliveryInfo.setHouseParentName(spUtil.getString("user_building_number_name"));
        view.showDeliveryAddress(deliveryInfo);
        // 请求参数数据
        reserveVisit.setUserName(deliveryInfo.getName());
        // User id and code come only from the cache; applyDeliveryInfo does not change them.
        reserveVisit.setUserId(spUtil.getInt("user_id"));
        reserveVisit.setUserCode(spUtil.getString("user_code"));
        reserveVisit.setTel(deliveryInfo.getPhone());
        reserveVisit.setVillageName(deliveryInfo.getVillageName());
        reserveVisit.setVillageId(deliveryInfo.getVillageId());
        reserveVisit.setHouseName(deliveryInfo.getAddress());
        reserveVisit.setHouseParentId(deliveryInfo.getHouseParentId());
        reserveVisit.setHouseParentName(deliveryInfo.getHouseParentName());
        // 垃圾种类
        view.showGarbageTypes(garbageTypes);
    }

    private HttpOnNextListener<BaseListBean<TimeBean>> timeListener = new HttpOnNextListener<BaseListBean<TimeBean>>() {

        @Override
        public void onNext(BaseListBean<TimeBean> bean) {
            view.showDeliveryTimes(bean.getList());
        }
    };

    private HttpOnNextListener<Object> submitListener = new HttpOnNextListener<Object>() {

        @Override
        public void onNext(Object bean) {
            view.openApplyOrReserveSuccess();
        }
    };

    private HttpOnNextListener<String> uploadListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String bean) {
            // The upload reply is stored as the picture URL before the reservation is sent, so the
            // submitted request carries it.
            reserveVisit.setPicUrl(bean);
            reserveVisitModel.reserveVisit(submitListener, reserveVisit);
        }
    };
}
