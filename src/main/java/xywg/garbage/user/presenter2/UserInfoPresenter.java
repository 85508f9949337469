/*
 * Edits the user's profile. Each edit method changes the shared userInfo bean and then submits the
 * whole bean, and a successful submit copies key fields into local preferences. Picker lists are
 * either built locally or fetched: schools on click, grades for the chosen school, and classes
 * taken from the chosen grade's bean. start() shows the profile and, when a school is set,
 * preloads the class list for the saved grade. Avatar images are packed into multipart parts on an
 * IO thread, then uploaded, and the returned URL is saved through the same submit path.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ChangePersonalInfoView;
import xywg.garbage.user.contract.ProfileStartable;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.ChangeVillageBean;
import xywg.garbage.user.net.bean.ClassBean;
import xywg.garbage.user.net.bean.GradeBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.SchoolBean;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.request.CommunityRequest;
import xywg.garbage.user.util.FileUploadUtils;

public class UserInfoPresenter extends BasePresenter implements ProfileStartable, View.OnClickListener {

    private ChangePersonalInfoView view;

    /**
     * Never null after construction. Every field edit mutates this one bean, and submitUserInfo
     * sends it whole, so any earlier local change is sent again too.
     */
    private UserInfoBean userInfo;

    /**
     * Classes of the current grade, filled by applyGrade or by classesListener; the class picker
     * needs it to be non-null.
     */
    private List<ClassBean> classList;
    /**
     * Written only by classesListener when the grades for the saved school arrive.
     */
    private List<GradeBean> gradeList;
    private CommunityRequest userRepository;

    private IWXAPI wxApi;

    private HttpOnNextListener<BaseListBean<SchoolBean>> schoolListListener = new HttpOnNextListener<BaseListBean<SchoolBean>>() {
        @Override
        public void onNext(BaseListBean<SchoolBean> schoolBaseListBean) {
            if (schoolBaseListBean != null) {
                view.showSchoolPicker(schoolBaseListBean.getList());
            }
        }
    };
    /**
     * Looks for the grade whose name equals the saved grade and takes its classes. If several
     * grades share the name the last one wins, and if none match classList is left unchanged.
     */
    private HttpOnNextListener<BaseListBean<GradeBean>> classesListener = new HttpOnNextListener<BaseListBean<GradeBean>>() {
        @Override
        public void onNext(BaseListBean<GradeBean> gradeBeanBaseListBean) {
            if (gradeBeanBaseListBean != null) {
                gradeList = gradeBeanBaseListBean.getList();
                if (userInfo.getGrade() != null && !"".equals(userInfo.getGrade())) {
                    if (gradeList != null && gradeList.size() > 0) {
                        for (GradeBean g : gradeList) {
                            if (userInfo.getGrade().equals(g.getName())) {
                                classList = g.getClassesList();
                            }
                        }
                    }
                }
            }
        }
    };
    private HttpOnNextListener<BaseListBean<GradeBean>> gradeOptionsListener = new HttpOnNextListener<BaseListBean<GradeBean>>() {
        @Override
        public void onNext(BaseListBean<GradeBean> gradeBeanBaseListBean) {
            if (gradeBeanBaseListBean != null) {
                view.showGradePicker(gradeBeanBaseListBean.getList());
            }
        }
    };
    /**
     * The new avatar URL goes into userInfo and is submitted right away; the head image is shown
     * before the submit result is known.
     */
    private HttpOnNextListener<String> uploadListener = new HttpOnNextListener<String>() {
        @Override
        public void onNext(String picUrl) {
            userInfo.setHeadImage(picUrl);
            submitUserInfo();
            view.showUploadHead(picUrl);
        }
    };
    /**
     * On success, caches selected profile fields in preferences, storing 0 for a null village or
     * building id so the stored values are never null.
     */
    private HttpOnNextListener<Object> profileUpdateListener = new HttpOnNextListener<Object>() {
        @Override
        public void onNext(Object o) {
            view.onMessage("修改成功");
            spUtil.put("user_phone", userInfo.getTel());
            spUtil.put("user_village_name", userInfo.getVillageName());
            spUtil.put("user_village_id", userInfo.getVillageId() == null ? 0 : userInfo.getVillageId());
            spUtil.put("user_building_number_id", userInfo.getHouseParentId() != null ? userInfo.getHouseParentId() : 0);
            spUtil.put("user_building_number_name", userInfo.getHouseParentName());
            spUtil.put("user_house_name", userInfo.getHouseName());
            spUtil.put("user_name", userInfo.getName());
        }
    };

    /**
     * A null userInfo is replaced by an empty bean, so the rest of the class can use it without
     * null checks. The source is set to "0" before any submit. The WeChat API is created and
     * registered here for the bind action.
     */
    public UserInfoPresenter(Context context, UserInfoBean userInfo, ChangePersonalInfoView view) {
        super(context);
        this.view = view;
        this.userInfo = userInfo;
        if (this.userInfo == null) {
            this.userInfo = new UserInfoBean();
        }
        this.userInfo.setSource("0");
        view.setPresenter(this);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (userRepository == null) {
            userRepository = new CommunityRequest(context);
        }
    }

    private void submitUserInfo() {
        // Sends the full bean. The response goes to profileUpdateListener, and only that listener
        // reports success.
        userRepository.submitPersonInfo(profileUpdateListener, userInfo);
    }

    public void onActivityResult(int requestCode, Intent data) {
        view.handlePickResult(requestCode, data);
    }

    /**
     * 'which' matches the first argument passed to openChangeInformation in onClick (0 nickname, 1
     * real name, 2 remark, 3 company). Any other value still submits the bean unchanged.
     */
    public void updateUserField(int which, String content) {
        if (which == 0) {// 用户昵称
            userInfo.setName(content);
        } else if (which == 1) {// 姓名
            userInfo.setRealName(content);
        } else if (which == 2) {// 简介
            userInfo.setRemark(content);
        } else if (which == 3) {// 公司
            userInfo.setCompany(content);
        }
        submitUserInfo();
    }

    public void updateTel(String tel) {
        // The source is set back to "0" before each phone change is submitted.
        userInfo.setSource("0");
        userInfo.setTel(tel);
        view.showBindPhone(tel);
        submitUserInfo();
    }

    /**
     * Replaces every address-related field at once, including company and institution, from the
     * chosen bean.
     */
    public void applyVillage(ChangeVillageBean bean) {
        userInfo.setVillageType(bean.getVillageType());
        userInfo.setVillageTypeName(bean.getVillageTypeName());
        userInfo.setVillageId(bean.getVillageId());
        userInfo.setVillageName(bean.getVillageName());
        userInfo.setHouseName(bean.getHouseName());
        userInfo.setHouseParentId(bean.getHouseParentId());
        userInfo.setHouseParentName(bean.getHouseParentName());
        userInfo.setCompany(bean.getCompany());
        userInfo.setInstitutionId(bean.getInstitutionId());
        userInfo.setInstitutionName(bean.getInstitutionName());
        submitUserInfo();
    }

    public void applyClass(ClassBean bean) {
        userInfo.setClasses(bean.getName());
        submitUserInfo();
    }

    /**
     * A class belongs to a grade, so changing the grade clears the class. The grade bean's classes
     * become the class picker's list without another request.
     */
    public void applyGrade(GradeBean bean) {
        userInfo.setGrade(bean.getName());
        classList = bean.getClassesList();
        userInfo.setClasses("");
        submitUserInfo();
    }

    /**
     * Clearing the grade here also makes the class picker show the "choose grade first" message
     * until a new grade is picked.
     */
    public void applySchool(SchoolBean bean) {
        userInfo.setSchool(bean.getName());
        userInfo.setGrade("");
        userInfo.setClasses("");
        submitUserInfo();
    }

    public void updateAgePeriod(String agePeriod) {
        userInfo.setAgePeriod(agePeriod);
        submitUserInfo();
    }

    public void uploadImages(List<UploadImageBean> images) {
        // Reading the file paths and building the multipart parts happen on an IO thread; the
        // upload call is made back on the main thread.
        io.reactivex.Observable.create(emitter -> {
            if (emitter != null) {
                List<String> pathList = new ArrayList<>();
                for (UploadImageBean image : images) {
                    pathList.add(image.getPath());
                }
                emitter.onNext(FileUploadUtils.buildFileParts("file", pathList));
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parts -> {
                    if (parts != null) {
                        // The stream emits the parts list untyped, so it is cast back here; a null
                        // result skips the upload.
                        userRepository.uploadImages(uploadListener, (List<okhttp3.MultipartBody.Part>) parts);// 图片上传
                    }
                });
    }

    public void updateEducation(String education) {
        userInfo.setEducation(education);
        submitUserInfo();
    }

    public void updateGender(String which) {
        // Only the exact first picker label maps to 1; any other value, including null, maps to 2.
        int gender = "男".equals(which) ? 1 : 2;
        userInfo.setGender(gender);
        submitUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_image_layout: {// 头像图片
                view.takePhoto();
                break;
            }
            case R.id.user_nick_name_layout: {// 昵称
                // The first argument is the field index later handed back to updateUserField.
                view.openChangeInformation(0, 81, userInfo.getName());
                break;
            }
            case R.id.user_name_layout: {// 姓名
                view.openChangeInformation(1, 97, userInfo.getRealName());
                break;
            }
            case R.id.sex_layout: {// 性别
                List<KeyValueBean<String>> genderList = new ArrayList<>();
                genderList.add(new KeyValueBean("男"));
                genderList.add(new KeyValueBean("女"));
                view.showGenderPicker(genderList);
                break;
            }
            case R.id.age_layout: {// 年龄
                List<KeyValueBean<String>> ageList = new ArrayList<>();
                ageList.add(new KeyValueBean(" 20岁以下"));
                ageList.add(new KeyValueBean("20~30岁"));
                ageList.add(new KeyValueBean("30~40岁"));
                ageList.add(new KeyValueBean("40~50岁"));
                ageList.add(new KeyValueBean("50~60岁"));
                ageList.add(new KeyValueBean("60岁以上"));
                view.showAgePicker(ageList);
                break;
            }
            case R.id.education_layout: {// 学历
                List<KeyValueBean<String>> edList = new ArrayList<>();
                edList.add(new KeyValueBean("小学"));
                edList.add(new KeyValueBean("初中"));
                edList.add(new KeyValueBean("高中"));
                edList.add(new KeyValueBean("中专"));
                edList.add(new KeyValueBean("大专"));
                edList.add(new KeyValueBean("本科"));
                edList.add(new KeyValueBean("研究生"));
                edList.add(new KeyValueBean("博士"));
                edList.add(new KeyValueBean("其他 "));
                view.showEducationPicker(edList);
                break;
            }
            case R.id.remark_layout: {// 简介
                view.openChangeInformation(2, 129, userInfo.getRemark());
                break;
            }
            case R.id.bind_phone_layout: {// 手机号
                view.openChangePhone(145);
                break;
            }
            case R.id.bind_address_layout: {// 绑定地址
                ChangeVillageBean village = new ChangeVillageBean();
                // Null village type, village id and building id are passed on as 0, so the address
                // page always gets numbers.
                village.setVillageType(userInfo.getVillageType() == null ? 0 : userInfo.getVillageType());
                village.setVillageTypeName(userInfo.getVillageTypeName());
                village.setVillageId(userInfo.getVillageId() == null ? 0 : userInfo.getVillageId());
                village.setVillageName(userInfo.getVillageName());
                village.setHouseName(userInfo.getHouseName());
                village.setHouseParentId(userInfo.getHouseParentId() != null ? userInfo.getHouseParentId() : 0);
                village.setHouseParentName(userInfo.getHouseParentName());
                village.setCompany(userInfo.getCompany());
                village.setInstitutionId(userInfo.getInstitutionId());
                village.setInstitutionName(userInfo.getInstitutionName());
                village.setIsAdmin(userInfo.getIsAdmin());
                view.openChangeAddress(village, 161);
                break;
            }
            case R.id.bind_we_chart_layout: {// 微信绑定
                // Starts WeChat authorization with a fixed scope and state string; the result is
                // handled outside this presenter.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_xywg_garbage_user_bind";
                wxApi.sendReq(req);
                break;
            }
            case R.id.school_layout: {// 学校
                userRepository.getSchoolList(schoolListListener);
                break;
            }
            case R.id.grade_layout: {// 年级
                // Grades can only be fetched for a chosen school; without one, a prompt is shown
                // instead.
                if (userInfo.getSchool() != null && !"".equals(userInfo.getSchool())) {
                    userRepository.getGrade(gradeOptionsListener, null, userInfo.getSchool());
                } else {
                    view.onMessage("请先选择学校");
                    break;
                }
                break;
            }
            case R.id.class_layout: {// 班级
                // The class picker opens only when a grade is set and its class list is loaded;
                // otherwise it asks for a grade first.
                if (userInfo.getGrade() != null && !"".equals(userInfo.getGrade())) {
                    if (classList != null) {
                        view.showClassPicker(classList);
                        break;
                    }
                }
                view.onMessage("请先选择年级");
                break;
            }
            case R.id.user_unregister_layout: {// 用户注销
                view.openUnregister();
                break;
            }
        }
    }

    @Override
    public void start() {
        view.showUserInfo(userInfo);
        // Fetches grades only so that classesListener can rebuild classList for the saved grade;
        // no picker is shown.
        if (userInfo != null && userInfo.getSchool() != null && !"".equals(userInfo.getSchool())) {
            userRepository.getGrade(classesListener, null, userInfo.getSchool());
        }
    }

}
