/*
 * Drives the form that binds a user to a village and, for most village types, to a building and
 * room, and then submits it. onClick fetches the option lists through BindHouseRequest, and each
 * HttpOnNextListener passes its list to the matching view method. The user's picks come back
 * through the setters, which keep them in fields. Picking a parent clears what depends on it: a
 * new type clears village and building, a new village clears building, and a new school clears
 * grade and class. On submit, buildUserInfo assembles a UserInfoBean; a successful reply stores
 * the selection in spUtil, opens the main screen and posts an event.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common2.Listener;
import xywg.garbage.user.contract.BindHouseContract;
import xywg.garbage.user.contract.VillageSelectView;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.BuildingBean;
import xywg.garbage.user.net.bean.ClassBean;
import xywg.garbage.user.net.bean.EventBusFinishLoginActivityBean;
import xywg.garbage.user.net.bean.GradeBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.SchoolBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.net.bean.VillageTypeBean;
import xywg.garbage.user.request.BindHouseRequest;

/**
 * One object serves as the view's presenter, its click handler and its text watcher, so edits and
 * clicks both reach the same selection fields.
 */
public class BindHousePresenter extends BasePresenter implements BindHouseContract, View.OnClickListener, TextWatcher {

    private BindHouseRequest houseApi;
    private VillageSelectView view;

    /**
     * Stays null until setVillageType runs. While it is null, refreshSubmitButton returns at once
     * and the village row only shows a prompt.
     */
    private VillageTypeBean villageType;
    private VillageBean village;
    /**
     * userId and account are fixed at construction. userId goes into the submitted bean, and
     * account is shown as the phone in start.
     */
    private int userId;
    private String account;
    /**
     * gender, agePeriod and education hold the plain strings from the option lists that onClick
     * builds. They are copied into the bean unchanged, except gender.
     */
    private String gender;
    private String agePeriod;
    private String education;

    /**
     * School, grade and class form a chain. Each one is cleared when the one above it changes, and
     * onClick will not list grades without a school or classes without a grade.
     */
    private SchoolBean school;
    private GradeBean grade;
    private ClassBean schoolClass;

    /**
     * Stays null when the user never reaches the building step. bindListener checks it before
     * storing the building keys.
     */
    private BuildingBean building;

    public BindHousePresenter(Context context, int userId, String account, VillageSelectView view) {
        super(context);
        this.view = view;
        this.userId = userId;
        this.account = account;
        // Registers with the view before the request helper exists, so the view must not trigger a
        // request inside setPresenter.
        view.setPresenter(this);
        // houseApi has no initializer, so this creates one request helper per presenter, bound to
        // the given context.
        if (houseApi == null) houseApi = new BindHouseRequest(context);
    }

    /**
     * Needs villageType and village to be set. Outside the "事业单位" branch it also needs building,
     * whose id and name are read directly. The source is always "0".
     */
    private UserInfoBean buildUserInfo() {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setId(userId);
        userInfoBean.setVillageId(village.getId());
        userInfoBean.setVillageName(village.getName());
        userInfoBean.setVillageType(village.getType());
        userInfoBean.setOrgId(village.getOrgId());
        userInfoBean.setSource("0");
        // The short form clears every household, demographic and school field and reads the name
        // and phone from the short-form inputs. The other branch reads the person inputs instead.
        if (villageType.getName().equals("事业单位")) {
            userInfoBean.setCompany(null);
            userInfoBean.setHouseParentId(null);
            userInfoBean.setHouseParentName(null);
            userInfoBean.setHouseName(null);
            userInfoBean.setGender(null);
            userInfoBean.setAgePeriod(null);
            userInfoBean.setEducation(null);
            userInfoBean.setSchool(null);
            userInfoBean.setGrade(null);
            userInfoBean.setClasses(null);
            userInfoBean.setRemark(null);
            userInfoBean.setRealName(view.getName());
            userInfoBean.setTel(view.getPhone());
        } else {
            userInfoBean.setHouseParentId(building.getId());
            userInfoBean.setHouseParentName(building.getName());
            userInfoBean.setHouseName(view.getRoomName());

            // Only the exact string "男" gives 1. Anything else gives 2, including a gender that
            // was never picked: "女" gives 2, and null gives 2.
            userInfoBean.setGender("男".equals(gender) ? 1 : 2);
            userInfoBean.setAgePeriod(agePeriod);
            userInfoBean.setEducation(education);
            userInfoBean.setTel(view.getPersonPhone());

            // School, grade and class are optional here. A selection that was never made leaves
            // its bean field unset.
            if (school != null)
                userInfoBean.setSchool(school.getName());
            if (grade != null)
                userInfoBean.setGrade(grade.getName());
            if (schoolClass != null)
                userInfoBean.setClasses(schoolClass.getName());
            userInfoBean.setRemark(view.getRemark());
            userInfoBean.setRealName(view.getPersonName());
        }
        return userInfoBean;
    }

    /**
     * Does nothing until a type is chosen. A "事业单位" type needs only a village. Other types also
     * need a building and a filled room. When complete submit is enabled, otherwise it is
     * disabled. Gender, age and education do not take part in this check,
     * although their setters call it.
     */
    private void refreshSubmitButton() {
        if (villageType == null) return;
        boolean submit;
        if (villageType.getName().equals("事业单位")) {
            submit = villageType != null && village != null;
        } else {
            // isRoomFilled is read from the view on each call. That is why afterTextChanged also
            // calls this method: typing a room number can enable the button without any setter
            // running.
            submit = villageType != null && village != null && building != null && view.isRoomFilled();
        }
        if (submit) view.enableSubmit();
        else view.disableSubmit();
    }

    /**
     * Each list listener ignores a null body and hands the list to the view, which then shows it
     * as options.
     */
    private HttpOnNextListener<BaseListBean<VillageTypeBean>> villageTypeListener = new HttpOnNextListener<BaseListBean<VillageTypeBean>>() {
        @Override
        public void onNext(BaseListBean<VillageTypeBean> bean) {
            if (bean != null) {
                view.showVillageTypeList(bean.getList());
            }
        }
    };

    private HttpOnNextListener<BaseListBean<VillageBean>> villageListener = new HttpOnNextListener<BaseListBean<VillageBean>>() {
        @Override
        public void onNext(BaseListBean<VillageBean> bean) {
            if (bean != null) {
                // Reads villageType when the reply arrives. If the type changes before then, the
                // list is labeled with the new type's name.
                view.showVillages(villageType.getName(), bean.getList());
            }
        }
    };

    private HttpOnNextListener<BaseListBean<BuildingBean>> buildingListener = new HttpOnNextListener<BaseListBean<BuildingBean>>() {
        @Override
        public void onNext(BaseListBean<BuildingBean> bean) {
            if (bean != null) view.showBuildings(bean.getList());
        }
    };

    private HttpOnNextListener<BaseListBean<SchoolBean>> schoolListener = new HttpOnNextListener<BaseListBean<SchoolBean>>() {
        @Override
        public void onNext(BaseListBean<SchoolBean> bean) {
            if (bean != null) view.showSchools(bean.getList());
        }
    };

    private HttpOnNextListener<BaseListBean<GradeBean>> gradeListener = new HttpOnNextListener<BaseListBean<GradeBean>>() {
        @Override
        public void onNext(BaseListBean<GradeBean> bean) {
            if (bean != null) view.showGrades(bean.getList());
        }
    };

    /**
     * Runs only after a successful submit. The village name and id are always stored, and the room
     * name is read again from the view.
     */
    private HttpOnNextListener<Object> bindListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object object) {
            spUtil.put("user_village_name", village.getName());
            spUtil.put("user_village_id", village.getId());
            if (building != null) {
                spUtil.put("user_building_number_id", building.getId());
                spUtil.put("user_building_number_name", building.getName());
            }
            spUtil.put("user_house_name", view.getRoomName());
            view.navigateToMain();
            // The auto-login flag is set after navigating. Then an event is posted to the default
            // EventBus with a fixed string payload.
            spUtil.put("is_auto_login", true);
            EventBus.getDefault().post(new EventBusFinishLoginActivityBean("bind info success"));
        }
    };

    public void setAgePeriod(String agePeriod) {
        this.agePeriod = agePeriod;
        refreshSubmitButton();
    }

    /**
     * Buildings are fetched per village id, so choosing a new village drops the old building
     * before the check runs.
     */
    public void setVillage(VillageBean bean) {
        village = bean;
        building = null;
        refreshSubmitButton();
    }

    /**
     * Classes come from the chosen grade's own list, so a new grade drops the class. School data
     * is not part of the submit check, so nothing is refreshed.
     */
    public void setGrade(GradeBean bean) {
        grade = bean;
        schoolClass = null;
    }

    public void setEducation(String education) {
        this.education = education;
        refreshSubmitButton();
    }

    public void setGender(String gender) {
        this.gender = gender;
        refreshSubmitButton();
    }

    /**
     * Grades are looked up by school name, so a new school invalidates both the grade and the
     * class.
     */
    public void setSchool(SchoolBean bean) {
        this.school = bean;
        grade = null;
        this.schoolClass = null;
    }

    public void setBuilding(BuildingBean bean) {
        building = bean;
        refreshSubmitButton();
    }

    /**
     * villageTypeBean must be non-null. The form shown depends on whether the type is
     * "事业单位". Village and building belong to the previous type and are reset before the refresh.
     */
    public void setVillageType(VillageTypeBean villageTypeBean) {
        this.villageType = villageTypeBean;
        if (villageTypeBean.getName().equals("事业单位")) {
            this.view.showShortForm();
        } else {
            this.view.showFullForm();
        }
        this.village = null;
        this.building = null;
        refreshSubmitButton();
    }

    public void setSchoolClass(ClassBean bean) {
        schoolClass = bean;
    }

    @Override
    public void onClick(View v) {
        // The view also acts as a Listener. Its onMessage shows the prompt when a needed earlier
        // pick is missing.
        Listener listener = view;
        switch (v.getId()) {
            case R.id.sex_layout:
                // The gender, education and age options are built locally without any request. The
                // picked string is later sent exactly as listed.
                List<KeyValueBean<String>> sexs = new ArrayList<>();
                sexs.add(new KeyValueBean("男"));
                sexs.add(new KeyValueBean("女"));
                view.showGenders(sexs);
                break;
            case R.id.village_type_layout:
                houseApi.getVillageTypeList(villageTypeListener);
                break;
            case R.id.village_layout:
                if (villageType == null) {
                    listener.onMessage("请先选择小区类型");
                } else {
                    // Villages are requested by type id as a decimal string; for example, id 3
                    // becomes "3".
                    houseApi.getVillages(villageListener, villageType.getId() + "", 0, 0);
                }
                break;
            case R.id.study_layout:
                List<KeyValueBean<String>> studys = new ArrayList<>();
                studys.add(new KeyValueBean("小学"));
                studys.add(new KeyValueBean("初中"));
                studys.add(new KeyValueBean("高中"));
                studys.add(new KeyValueBean("中专"));
                studys.add(new KeyValueBean("大专"));
                studys.add(new KeyValueBean("本科"));
                studys.add(new KeyValueBean("研究生"));
                studys.add(new KeyValueBean("博士"));
                studys.add(new KeyValueBean("其他 "));
                view.showEducations(studys);
                break;
            case R.id.age_layout:
                List<KeyValueBean<String>> keyValues = new ArrayList<>();
                keyValues.add(new KeyValueBean("20岁以下"));
                keyValues.add(new KeyValueBean("20~30岁"));
                keyValues.add(new KeyValueBean("30~40岁"));
                keyValues.add(new KeyValueBean("40~50岁"));
                keyValues.add(new KeyValueBean("50~60岁"));
                keyValues.add(new KeyValueBean("60岁以上"));
                view.showAges(keyValues);
                break;


            case R.id.submit_txt:
                // Nothing is checked again here. The button is reachable only after
                // refreshSubmitButton has enabled it.
                houseApi.submitUserInfo(bindListener, buildUserInfo());
                break;
            case R.id.school_layout:
                houseApi.getSchoolList(schoolListener);
                break;
            case R.id.grade_layout:
                if (school == null) {
                    listener.onMessage("请先选择学校");
                } else {
                    // Grades are requested by school name, with null as the first argument.
                    houseApi.getGrades(gradeListener, null, school.getName());
                }
                break;
            case R.id.building_layout:
                if (village == null) {
                    listener.onMessage("请先选择小区");
                } else {
                    // Buildings are requested by the chosen village's id.
                    houseApi.getBuildings(buildingListener, village.getId(), 0);
                }
                break;
            case R.id.class_layout:
                if (grade == null) {
                    listener.onMessage("请先选择年级");
                } else {
                    // Classes need no request; they come from the list already held by the chosen
                    // grade.
                    view.showClasses(grade.getClassesList());
                }
                break;
        }
    }

    /**
     * Shows the full form with submit disabled, then shows the account passed to the constructor
     * as the phone.
     */
    @Override
    public void start() {
        view.showFullForm();
        view.disableSubmit();
        view.showFixedPhone(account);
    }

    /**
     * Every edit in a field this watcher is attached to re-runs the submit check. The other two
     * TextWatcher callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        refreshSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
