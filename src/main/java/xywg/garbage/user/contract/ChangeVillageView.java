package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.BuildingBean;
import xywg.garbage.user.net.bean.ChangeVillageBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.net.bean.VillageTypeBean;
import xywg.garbage.user.presenter2.ChangeVillagePresenter;

public interface ChangeVillageView extends ResultCallback<ChangeVillagePresenter> {
    /**
     * Takes a title along with the village list, like showVillages in VillageSelectView.
     */
    void showChangeVillages(String title,List<VillageBean> list);

    /**
     * finishWithChangeVillage and showChangeVillageInfo both take the same ChangeVillageBean type.
     */
    void finishWithChangeVillage(ChangeVillageBean changeVillageBean);

    void showChangeVillageInfo(ChangeVillageBean changeVillageBean);

    void showChangeBuildings(List<BuildingBean> list);

    void showChangeVillageTypes(List<VillageTypeBean> beans);

    String getRoomName();
}
