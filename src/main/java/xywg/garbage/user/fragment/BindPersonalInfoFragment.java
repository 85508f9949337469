/*
 * Renders a form that binds the user to a residence and to personal details, and passes every user
 * action to a BindHousePresenter. initData makes the presenter the click listener for the picker
 * rows and the submit button, and the text watcher for four of the edit fields. The presenter then
 * calls the show methods here to open pick-lists. Each pick writes its label, clears the labels
 * that depend on it, and hands the chosen bean back to the presenter. The getters return the
 * current text of the fields. initViews looks up views through rootView, so createView must run
 * first. setPresenter must run before initData, because initData passes the presenter field as a
 * listener.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.VillageSelectView;
import xywg.garbage.user.common.dialog.KeyValueDialog;
import xywg.garbage.user.common.dialog.KeyValueSearchDialog;
import xywg.garbage.user.presenter2.BindHousePresenter;
import xywg.garbage.user.util.StringUtil;
import xywg.garbage.user.net.bean.BuildingBean;
import xywg.garbage.user.net.bean.ClassBean;
import xywg.garbage.user.net.bean.GradeBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.SchoolBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.net.bean.VillageTypeBean;
import xywg.garbage.user.view.activity.MainActivity;

public class BindPersonalInfoFragment extends BaseFragment implements VillageSelectView {

    /**
     * Holds the inflated layout from createView. Every lookup in initViews goes through it, so it
     * stays null until createView has run.
     */
    private View rootView;
    /**
     * Each RelativeLayout is a row that showShortForm and showFullForm show or hide, and that the
     * presenter may receive clicks from. The paired TextView or EditText holds that row's label or
     * input.
     */
    RelativeLayout villageTypeLayout;
    TextView villageTypeTxt;
    RelativeLayout villageLayout;
    TextView villageTxt;
    RelativeLayout buildingLayout;
    TextView buildingTxt;
    RelativeLayout roomLayout;
    EditText roomEdit;
    RelativeLayout personNameLayout;
    EditText personNameEdit;
    RelativeLayout personPhoneLayout;
    EditText personPhoneEdit;
    RelativeLayout sexLayout;
    TextView sexTxt;
    RelativeLayout ageLayout;
    TextView ageTxt;
    RelativeLayout studyLayout;
    TextView studyTxt;
    RelativeLayout schoolLayout;
    TextView schoolTxt;
    RelativeLayout gradeLayout;
    TextView gradeTxt;
    RelativeLayout classLayout;
    TextView classTxt;
    RelativeLayout remarkLayout;
    EditText remarkEdit;
    /**
     * These name and phone rows are visible only in the short form. getName and getPhone read
     * them, while getPersonName and getPersonPhone read the full-form fields.
     */
    RelativeLayout nameLayout;
    EditText nameEdit;
    RelativeLayout phoneLayout;
    EditText phoneEdit;
    TextView submitTxt;

    /**
     * Set only through setPresenter, which ignores null. It serves as listener, text watcher and
     * target of every picker callback.
     */
    private BindHousePresenter presenter;

    public static BindPersonalInfoFragment newInstance() {
        return new BindPersonalInfoFragment();
    }

    @Override
    public String getName() {
        // Returns the raw text of the short-form name field, which is an empty string when nothing
        // has been typed.
        return nameEdit.getText().toString();
    }

    @Override
    public void showFixedPhone(String phone) {

        // A null or empty phone leaves both phone fields untouched and editable.
        if(null != phone && !"".equals(phone)){
            // The same number goes into both the full-form and the short-form phone fields, so it
            // shows whichever form is active.
            personPhoneEdit.setText(phone);
            phoneEdit.setText(phone);
            // Both focus flags are cleared on both fields, so the prefilled number cannot take
            // focus and cannot be edited.
            personPhoneEdit.setFocusable(false);
            phoneEdit.setFocusable(false);
            personPhoneEdit.setFocusableInTouchMode(false);
            phoneEdit.setFocusableInTouchMode(false);
        }

    }

    /**
     * Switches to the short form: the village, name and phone rows show and every other row except
     * the village-type row is hidden. showFullForm reverses this for the same rows.
     */
    @Override
    public void showShortForm() {
        villageLayout.setVisibility(View.VISIBLE);
        buildingLayout.setVisibility(View.GONE);
        roomLayout.setVisibility(View.GONE);
        personNameLayout.setVisibility(View.GONE);
        personPhoneLayout.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        ageLayout.setVisibility(View.GONE);
        studyLayout.setVisibility(View.GONE);
        schoolLayout.setVisibility(View.GONE);
        gradeLayout.setVisibility(View.GONE);
        classLayout.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);

        nameLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFullForm() {
        // Hiding the short-form rows does not clear their text, so getName and getPhone still
        // return whatever was typed there earlier.
        villageLayout.setVisibility(View.VISIBLE);
        buildingLayout.setVisibility(View.VISIBLE);
        roomLayout.setVisibility(View.VISIBLE);
        personNameLayout.setVisibility(View.VISIBLE);
        personPhoneLayout.setVisibility(View.VISIBLE);
        sexLayout.setVisibility(View.VISIBLE);
        ageLayout.setVisibility(View.VISIBLE);
        studyLayout.setVisibility(View.VISIBLE);
        schoolLayout.setVisibility(View.VISIBLE);
        gradeLayout.setVisibility(View.VISIBLE);
        classLayout.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);

        nameLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);
    }

    @Override
    public String getRoomName() {
        return roomEdit.getText().toString();
    }

    @Override
    public boolean isRoomFilled() {
        // True for any text that StringUtil.isEmpty does not treat as empty. The text is not
        // trimmed here.
        return  !StringUtil.isEmpty(roomEdit.getText().toString());
    }

    @Override
    public void showAges(List<KeyValueBean<String>> list) {
        // The list is shown as given. The pick writes the label and passes the display name, not a
        // key, to the presenter; the gender and education pickers do the same.
        KeyValueDialog dialog = new KeyValueDialog<String>(activity, list);
        dialog.setTitleText("年龄");
        dialog.setListener(bean -> {
            ageTxt.setText(bean.getName());
            presenter.setAgePeriod(bean.getName());
        });
        dialog.show();
    }

    @Override
    protected void initViews() {
        // Each id must exist in fragment_bind_personal_info. A missing id leaves the field null,
        // and the first later use of that field throws.
        villageTypeLayout = rootView.findViewById(R.id.village_type_layout);
        villageTypeTxt = rootView.findViewById(R.id.village_type_txt);
        villageLayout = rootView.findViewById(R.id.village_layout);
        villageTxt = rootView.findViewById(R.id.village_txt);
        buildingLayout = rootView.findViewById(R.id.building_layout);
        buildingTxt = rootView.findViewById(R.id.building_txt);
        roomLayout = rootView.findViewById(R.id.room_layout);
        roomEdit = rootView.findViewById(R.id.room_edit);
        personNameLayout = rootView.findViewById(R.id.person_name_layout);
        personNameEdit = rootView.findViewById(R.id.person_name_edit);
        personPhoneLayout = rootView.findViewById(R.id.person_phone_layout);
        personPhoneEdit = rootView.findViewById(R.id.person_phone_edit);
        sexLayout = rootView.findViewById(R.id.sex_layout);
        sexTxt = rootView.findViewById(R.id.sex_txt);
        ageLayout = rootView.findViewById(R.id.age_layout);
        ageTxt = rootView.findViewById(R.id.age_txt);
        studyLayout = rootView.findViewById(R.id.study_layout);
        studyTxt = rootView.findViewById(R.id.study_txt);
        schoolLayout = rootView.findViewById(R.id.school_layout);
        schoolTxt = rootView.findViewById(R.id.school_txt);
        gradeLayout = rootView.findViewById(R.id.grade_layout);
        gradeTxt = rootView.findViewById(R.id.grade_txt);
        classLayout = rootView.findViewById(R.id.class_layout);
        classTxt = rootView.findViewById(R.id.class_txt);
        remarkLayout = rootView.findViewById(R.id.remark_layout);
        remarkEdit = rootView.findViewById(R.id.remark_edit);
        nameLayout = rootView.findViewById(R.id.name_layout);
        nameEdit = rootView.findViewById(R.id.name_edit);
        phoneLayout = rootView.findViewById(R.id.phone_layout);
        phoneEdit = rootView.findViewById(R.id.phone_edit);
        submitTxt = rootView.findViewById(R.id.submit_txt);
    }

    @Override
    protected void initData() {
        // The presenter is passed as the listener here, so setPresenter must already have been
        // called with a non-null value.
        villageTypeLayout.setOnClickListener(presenter);
        villageLayout.setOnClickListener(presenter);
        buildingLayout.setOnClickListener(presenter);
        schoolLayout.setOnClickListener(presenter);
        gradeLayout.setOnClickListener(presenter);
        classLayout.setOnClickListener(presenter);
        sexLayout.setOnClickListener(presenter);
        ageLayout.setOnClickListener(presenter);
        studyLayout.setOnClickListener(presenter);
        submitTxt.setOnClickListener(presenter);
        // Only the room, name, phone and person-phone fields notify the presenter. Typing in the
        // person-name or remark field does not reach it.
        roomEdit.addTextChangedListener(presenter);
        nameEdit.addTextChangedListener(presenter);
        phoneEdit.addTextChangedListener(presenter);
        personPhoneEdit.addTextChangedListener(presenter);
    }

    @Override
    public void loadData() {
        // Does nothing until a presenter has been set.
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot set to false, the caller attaches the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_bind_personal_info, container, false);
        return rootView;
    }

    @Override
    public void showVillages(String villageTypeName, List<VillageBean> list) {
        // Each bean is wrapped under its name and kept as the wrapper's data, so the listener can
        // cast it back. Villages and buildings use the name-only constructor, while schools,
        // grades, classes and village types also pass an id.
        List<KeyValueBean<Object>> vs = new ArrayList<>();
        for (VillageBean bean : list) {
            KeyValueBean<Object> va = new KeyValueBean<>(bean.getName());
            va.setData(bean);
            vs.add(va);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog<Object>(activity, vs);
        // Both texts are built from the chosen type's name. For a type named "A", the title is
        // "选择A" and the hint is "请输入A".
        dialog.setTitleText("选择" + villageTypeName);
        dialog.setSearchHint("请输入" + villageTypeName);
        dialog.setListener(keyValueBean -> {
            // A new village invalidates the earlier building and room, so both are cleared.
            // roomEdit.setText("") already fires the presenter's text watcher before setVillage is
            // called.
            villageTxt.setText(keyValueBean.getName());
            buildingTxt.setText("");
            roomEdit.setText("");
            presenter.setVillage((VillageBean) keyValueBean.getData());
        });
        dialog.show();
    }

    @Override
    public void setPresenter(BindHousePresenter presenter) {
        // A null argument is ignored, so a presenter that has been set can never be cleared
        // through this method.
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void enableSubmit() {
        // Enables submit and gives it the theme background. disableSubmit disables it and turns
        // it gray.
        submitTxt.setEnabled(true);
        submitTxt.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_12_radius);
    }

    @Override
    public void navigateToMain() {
        // Finishing the host activity after starting MainActivity stops the back button from
        // returning to this form.
        Intent intent=new Intent(activity, MainActivity.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void showBuildings(List<BuildingBean> list) {
        List<KeyValueBean<Object>> vs = new ArrayList<>();
        for (BuildingBean bean : list) {
            KeyValueBean<Object> va = new KeyValueBean<>(bean.getName());
            va.setData(bean);
            vs.add(va);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog<Object>(activity, vs);
        dialog.setTitleText("选择楼栋号");
        dialog.setSearchHint("请输入楼栋号");
        dialog.setListener(keyValueBean -> {
            // A new building clears only the room. The cast holds because every entry's data was
            // set to a BuildingBean above.
            buildingTxt.setText(keyValueBean.getName());
            roomEdit.setText("");
            presenter.setBuilding((BuildingBean) keyValueBean.getData());
        });
        dialog.show();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public void showEducations(List<KeyValueBean<String>> list) {
        KeyValueDialog dialog = new KeyValueDialog<String>(activity, list);
        dialog.setTitleText("学历");
        dialog.setListener(bean -> {
            studyTxt.setText(bean.getName());
            presenter.setEducation(bean.getName());
        });
        dialog.show();
    }

    @Override
    public void showClasses(List<ClassBean> list) {
        List<KeyValueBean<Object>> vs = new ArrayList<>();
        for (ClassBean bean : list) {
            // Classes keep both name and id in the wrapper. The label and the presenter still use
            // only the name and the bean.
            KeyValueBean<Object> va = new KeyValueBean<>(bean.getName(), bean.getId());
            va.setData(bean);
            vs.add(va);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog<Object>(activity, vs);
        dialog.setTitleText("选择班级");
        dialog.setSearchHint("请输入班级名称");
        dialog.setListener(keyValueBean -> {
            String key = keyValueBean.getName();
            classTxt.setText(key);
            presenter.setSchoolClass((ClassBean) keyValueBean.getData());
        });
        dialog.show();
    }

    @Override
    public void showSchools(List<SchoolBean> list) {
        List<KeyValueBean<Object>> vs = new ArrayList<>();
        for (SchoolBean bean : list) {
            KeyValueBean<Object> va = new KeyValueBean<>(bean.getName(), bean.getId());
            va.setData(bean);
            vs.add(va);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog<Object>(activity, vs);
        dialog.setTitleText("选择学校");
        dialog.setSearchHint("请输入学校名称");
        dialog.setListener(keyValueBean -> {
            String key = keyValueBean.getName();
            // A new school clears the grade and class labels that belonged to the old one. The
            // village, building and room fields are left as they are.
            schoolTxt.setText(key);
            gradeTxt.setText("");
            classTxt.setText("");
            presenter.setSchool((SchoolBean) keyValueBean.getData());
        });
        dialog.show();
    }

    @Override
    public String getPersonPhone() {
        return personPhoneEdit.getText().toString();
    }

    @Override
    public void showGrades(List<GradeBean> list) {
        List<KeyValueBean<Object>> vs = new ArrayList<>();
        for (GradeBean bean : list) {
            KeyValueBean<Object> va = new KeyValueBean<>(bean.getName(), bean.getId());
            va.setData(bean);
            vs.add(va);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog<Object>(activity, vs);
        dialog.setTitleText("选择年级");
        dialog.setSearchHint("请输入年级名称");
        dialog.setListener(keyValueBean -> {
            String key = keyValueBean.getName();
            // A new grade clears only the class label.
            gradeTxt.setText(key);
            classTxt.setText("");
            presenter.setGrade((GradeBean) keyValueBean.getData());
        });
        dialog.show();
    }

    @Override
    public void showGenders(List<KeyValueBean<String>> list) {
        KeyValueDialog dialog = new KeyValueDialog<String>(activity, list);
        dialog.setTitleText("性别");
        dialog.setListener(bean -> {
            sexTxt.setText(bean.getName());
            presenter.setGender(bean.getName());
        });
        dialog.show();
    }

    @Override
    public void showVillageTypeList(List<VillageTypeBean> list) {
        List<KeyValueBean<Object>> vs = new ArrayList<>();
        for (VillageTypeBean bean : list) {
            KeyValueBean<Object> va = new KeyValueBean<>(bean.getName(), bean.getId());
            va.setData(bean);
            vs.add(va);
        }
        KeyValueDialog dialog = new KeyValueDialog<Object>(activity, vs);
        dialog.setTitleText("小区类型选择");
        dialog.setListener(bean -> {
            // A new village type clears the whole chain below it: village, building and room. As
            // with a village pick, clearing the room fires the presenter's text watcher first.
            villageTypeTxt.setText(bean.getName());
            villageTxt.setText("");
            buildingTxt.setText("");
            roomEdit.setText("");
            presenter.setVillageType((VillageTypeBean) bean.getData());
        });
        dialog.show();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void disableSubmit() {
        // A disabled view does not deliver taps, so the presenter's click handling for submit is
        // not reached until enableSubmit runs.
        submitTxt.setEnabled(false);
        submitTxt.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_12_radius);
    }

    @Override
    public String getPersonName() {
        // Returns the full-form name field, as opposed to getName, which reads the short-form
        // field.
        return personNameEdit.getText().toString();
    }
}
