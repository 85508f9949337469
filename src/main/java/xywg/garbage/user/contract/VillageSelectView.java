/*
 * View bound to BindHousePresenter for a binding form. The presenter fills pickers with villages,
 * buildings, schools, grades, classes and key-value lists, switches between the short and full
 * form, and toggles submit. It reads the typed values back through getters.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.BuildingBean;
import xywg.garbage.user.net.bean.ClassBean;
import xywg.garbage.user.net.bean.GradeBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.SchoolBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.net.bean.VillageTypeBean;
import xywg.garbage.user.presenter2.BindHousePresenter;

public interface VillageSelectView extends ResultCallback<BindHousePresenter> {
    String getName();

    void showFixedPhone(String phone);

    void showShortForm();

    void showFullForm();

    String getRoomName();

    /**
     * The only boolean query here; every other read returns a String.
     */
    boolean isRoomFilled();

    /**
     * Three callbacks take List<KeyValueBean<String>>: showAges, showEducations and
     * showGenders. Lists of VillageTypeBean go to showVillageTypeList instead.
     */
    void showAges(List<KeyValueBean<String>> values);

    /**
     * Takes a village type name with the list, just as showChangeVillages in ChangeVillageView
     * takes a title.
     */
    void showVillages(String villageTypeName,List<VillageBean> list);

    /**
     * enableSubmit and disableSubmit are separate calls, not one boolean setter.
     */
    void enableSubmit();

    void navigateToMain();

    void showBuildings(List<BuildingBean> list);

    String getRemark();

    void showEducations(List<KeyValueBean<String>> beans);

    void showClasses(List<ClassBean> beans);

    void showSchools(List<SchoolBean> beans);

    String getPersonPhone();

    void showGrades(List<GradeBean> beans);

    void showGenders(List<KeyValueBean<String>> beans);

    void showVillageTypeList(List<VillageTypeBean> beans);

    String getPhone();

    void disableSubmit();

    String getPersonName();
}
