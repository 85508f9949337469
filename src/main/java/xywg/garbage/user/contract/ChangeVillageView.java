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
     * Takes a message along with the village list, like showVillages in VillageSelectView.
     */
    void showChangeVillages(String msg,List<VillageBean> list);

    /**
     * showChangeVillage and saveChangeVillage both take the same ChangeVillageBean type.
     */
    void showChangeVillage(ChangeVillageBean changeVillageBean);

    void saveChangeVillage(ChangeVillageBean changeVillageBean);

    void showChangeBuildings(List<BuildingBean> list);

    void showChangeVillageTypes(List<VillageTypeBean> beans);

    String getChangeVillageName();
}
