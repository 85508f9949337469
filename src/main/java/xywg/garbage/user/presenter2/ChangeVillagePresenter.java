/*
 * Edits a ChangeVillageBean that the caller passes in, changing it in place, and hands it back to
 * the view on save. Row clicks load village types, villages, units or buildings through
 * ChangeVillageRequest, and the listeners pass each list to the view. The setters write the user's
 * picks into the same bean and clear the fields that depend on them. When isAdmin is "1" the flow
 * changes: the type row does nothing, the chosen unit also becomes the village, and saving only
 * needs a unit. Saving sends no request; finishWithChangeVillage receives the edited bean.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.common2.Listener;
import xywg.garbage.user.contract.ChangeVillageContract;
import xywg.garbage.user.contract.ChangeVillageView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.BuildingBean;
import xywg.garbage.user.net.bean.ChangeVillageBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.net.bean.VillageTypeBean;
import xywg.garbage.user.request.ChangeVillageRequest;
import xywg.garbage.user.util.PriceFormatter2;

/**
 * 更改小区
 *
 */
public class ChangeVillagePresenter extends BasePresenter implements ChangeVillageContract,
        View.OnClickListener {

    private ChangeVillageRequest changeVillageApi;
    private ChangeVillageView view;

    /**
     * Every setter writes into this object, so the caller's instance sees each edit even when the
     * user never saves.
     */
    private ChangeVillageBean changeVillage;

    public ChangeVillagePresenter(Context context, ChangeVillageBean changeVillage, ChangeVillageView view) {
        super(context);
        this.view = view;
        this.changeVillage = changeVillage;
        view.setPresenter(this);
        if (changeVillageApi == null) changeVillageApi = new ChangeVillageRequest(context);
    }

    private HttpOnNextListener<BaseListBean<VillageTypeBean>> villageTypeListener = new HttpOnNextListener<BaseListBean<VillageTypeBean>>() {
        @Override
        public void onNext(BaseListBean<VillageTypeBean> bean) {
            if (bean != null) {
                view.showChangeVillageTypes(bean.getList());
            }
        }
    };

    private HttpOnNextListener<BaseListBean<VillageBean>> villageListener = new HttpOnNextListener<BaseListBean<VillageBean>>() {
        @Override
        public void onNext(BaseListBean<VillageBean> bean) {
            if (bean != null) {
                // The list is labeled with the type name stored on the bean when the reply
                // arrives.
                view.showChangeVillages(changeVillage.getVillageTypeName(), bean.getList());
            }
        }
    };

    private HttpOnNextListener<BaseListBean<VillageBean>> unitListener = new HttpOnNextListener<BaseListBean<VillageBean>>() {
        @Override
        public void onNext(BaseListBean<VillageBean> bean) {
            if (bean != null) {
                // Units use the same village endpoint and view method, labeled "单位" instead of a
                // type name.
                view.showChangeVillages("单位", bean.getList());
            }
        }
    };

    private HttpOnNextListener<BaseListBean<BuildingBean>> buildingListener = new HttpOnNextListener<BaseListBean<BuildingBean>>() {
        @Override
        public void onNext(BaseListBean<BuildingBean> bean) {
            if (bean != null) view.showChangeBuildings(bean.getList());
        }
    };

    @Override
    public void start() {
        view.showChangeVillageInfo(changeVillage);
    }

    public void setHouseParent(BuildingBean bean) {
        // bean must be non-null. Only the building id and name change; the room name is kept.
        this.changeVillage.setHouseParentId(bean.getId());
        this.changeVillage.setHouseParentName(bean.getName());
    }

    public void setInstitution(VillageBean villageBean) {
        this.changeVillage.setInstitutionName(villageBean.getName());
        this.changeVillage.setInstitutionId(villageBean.getId());
        // For admins ("1"), the chosen unit also replaces the village name and id.
        if ("1".equals(changeVillage.getIsAdmin())) {
            this.changeVillage.setVillageName(villageBean.getName());
            this.changeVillage.setVillageId(villageBean.getId());
        }
    }

    public void setVillageType(VillageTypeBean villageTypeBean) {
        this.changeVillage.setVillageTypeName(villageTypeBean.getName());
        this.changeVillage.setVillageType(villageTypeBean.getId());

        // A new type clears village, building and room. "" and 0 serve as the empty values, and
        // the building row's check treats "" as no village.
        changeVillage.setVillageName("");
        changeVillage.setVillageId(0);
        changeVillage.setHouseParentId(0);
        changeVillage.setHouseParentName("");
        changeVillage.setHouseName("");
    }

    /**
     * Buildings depend on the village, so the building is cleared. The room name is kept, unlike
     * in setVillageType.
     */
    public void selectVillage(VillageBean bean) {
        changeVillage.setVillageName(bean.getName());
        changeVillage.setVillageId(bean.getId());
        changeVillage.setHouseParentId(0);
        changeVillage.setHouseParentName("");
    }

    @Override
    public void onClick(View v) {
        Listener listener = view;
        switch (v.getId()) {
            case R.id.village_type_layout:
                // Admins cannot open the type list; the click is ignored.
                if (!"1".equals(changeVillage.getIsAdmin()))
                    changeVillageApi.getVillageTypeList(villageTypeListener);
                break;
            case R.id.village_layout:
                changeVillageApi.getVillages(villageListener, changeVillage.getVillageType() + "",
                        0, 0);
                break;
            case R.id.building_layout:
                // Both null and "" count as no village, which matches the reset done in
                // setVillageType.
                if (changeVillage.getVillageName() == null || "".equals(changeVillage.getVillageName())) {
                    listener.onMessage("请先选择小区");
                } else
                    changeVillageApi.getBuildings(buildingListener, changeVillage.getVillageId(), 0);
                break;
            case R.id.unit_layout:
                // Units are requested with a fixed type id, whatever type the bean holds.
                changeVillageApi.getVillages(unitListener, 24 + "", 0, 0);
                break;
            case R.id.save_txt:
                // Checks run in order and stop at the first failure. Non-admins need a village, a
                // building and a room; admins need only a unit. For example, a non-admin with a
                // village but no building gets the building prompt, even if the room is also
                // empty.
                if (!"1".equals(changeVillage.getIsAdmin()) && PriceFormatter2.isBlank(changeVillage.getVillageName())) {
                    listener.onMessage("请选择小区");
                } else if (!"1".equals(changeVillage.getIsAdmin()) && PriceFormatter2.isBlank(changeVillage.getHouseParentName())) {
                    listener.onMessage("请选择楼栋号");
                } else if (!"1".equals(changeVillage.getIsAdmin()) && PriceFormatter2.isBlank(view.getRoomName())) {
                    listener.onMessage("请输入门牌号");
                } else if ("1".equals(changeVillage.getIsAdmin()) && PriceFormatter2.isBlank(changeVillage.getInstitutionName())) {
                    listener.onMessage("请选择单位");
                } else {
                    // The room is read from the view only here, so typed text reaches the bean
                    // only on a save that passes the checks.
                    changeVillage.setHouseName(view.getRoomName());
                    view.finishWithChangeVillage(changeVillage);
                }
                break;
        }
    }
}
