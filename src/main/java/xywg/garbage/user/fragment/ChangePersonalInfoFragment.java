/*
 * Shows and edits the signed-in user's profile: the avatar, names, gender, phone, WeChat binding,
 * address, education, age band, school, grade, class and remark. The presenter is the click
 * listener for every row and calls back into this view to fill in data, open pickers or start
 * editor activities. Values chosen in a dialog, returned in onActivityResult or picked in
 * handlePickResult are shown at once and passed to the presenter. createView must run before
 * initViews, and setPresenter before initData, or the rows get no listener. The EventBus
 * subscription opened in initData is closed in onDestroy.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import media.picker.core.PickerResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.KeyValueDialog;
import xywg.garbage.user.common.dialog.KeyValueSearchDialog;
import xywg.garbage.user.contract.ChangePersonalInfoView;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PhotoPicker;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.UriUtil;
import xywg.garbage.user.presenter2.UserInfoPresenter;
import xywg.garbage.user.net.bean.BindWXSuccessBean;
import xywg.garbage.user.net.bean.ChangeVillageBean;
import xywg.garbage.user.net.bean.ClassBean;
import xywg.garbage.user.net.bean.EventBusBindWXFailureBean;
import xywg.garbage.user.net.bean.GradeBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.SchoolBean;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.view.activity.ChangeBindAddressActivity;
import xywg.garbage.user.view.activity.ChangeInformationActivity;
import xywg.garbage.user.view.activity.ChangePhoneNumberActivity;
import xywg.garbage.user.view.activity.UnregisterActivity;

/**
 * Implements the profile view contract that the presenter drives. Every row's click goes to the
 * presenter, so a new row needs handling there as well as a lookup in initViews and a listener in
 * initData.
 */
public class ChangePersonalInfoFragment extends BaseFragment implements ChangePersonalInfoView {

    private ImageView headImage;

    private TextView userNickNameText;

    private TextView userNameText;

    private TextView sexText;

    private TextView bindPhoneText;

    private TextView bindWeChatText;

    private TextView bindAddressText;

    private TextView educationText;

    private TextView ageText;

    private TextView schoolText;

    private TextView gradeText;

    private TextView classText;

    private TextView remarkText;

    private RelativeLayout headImageLayout;
    private LinearLayout userNickNameLayout;
    private LinearLayout userNameLayout;
    private LinearLayout sexLayout;
    private LinearLayout bindPhoneLayout;
    private LinearLayout bindWeChatLayout;
    private LinearLayout bindAddressLayout;
    private LinearLayout educationLayout;
    private LinearLayout ageLayout;
    private LinearLayout schoolLayout;
    private LinearLayout gradeLayout;
    private LinearLayout classLayout;
    private LinearLayout remarkLayout;
    private LinearLayout unregisterLayout;
    /**
     * Assigned only through setPresenter, which ignores null. It is used as the OnClickListener
     * for every row and receives every edited value.
     */
    private UserInfoPresenter presenter;

    /**
     * Set by createView; initViews looks up all widgets under this view.
     */
    private View rootView;

    /**
     * Created anew by each takePhoto call, so request code 17 in handlePickResult reads the photo
     * file of the latest camera request. That branch needs takePhoto to have run first.
     */
    private PhotoPicker cameraHelper;

    public static ChangePersonalInfoFragment newInstance() {
        return new ChangePersonalInfoFragment();
    }

    @Override
    protected void initViews() {
        // Every lookup here goes through rootView, so createView must already have inflated the
        // layout.
        headImage = rootView.findViewById(R.id.head_image);
        userNickNameText = rootView.findViewById(R.id.user_nick_name_text);
        userNameText = rootView.findViewById(R.id.user_name_text);
        sexText = rootView.findViewById(R.id.sex_text);
        bindPhoneText = rootView.findViewById(R.id.bind_phone_text);
        bindWeChatText = rootView.findViewById(R.id.bind_we_chart_text);
        bindAddressText = rootView.findViewById(R.id.bind_address_text);
        educationText = rootView.findViewById(R.id.education_text);
        ageText = rootView.findViewById(R.id.age_text);
        schoolText = rootView.findViewById(R.id.school_text);
        gradeText = rootView.findViewById(R.id.grade_text);
        classText = rootView.findViewById(R.id.class_text);
        remarkText = rootView.findViewById(R.id.remark_text);

        headImageLayout = rootView.findViewById(R.id.head_image_layout);
        userNickNameLayout = rootView.findViewById(R.id.user_nick_name_layout);
        userNameLayout = rootView.findViewById(R.id.user_name_layout);
        sexLayout = rootView.findViewById(R.id.sex_layout);
        bindPhoneLayout = rootView.findViewById(R.id.bind_phone_layout);
        bindWeChatLayout = rootView.findViewById(R.id.bind_we_chart_layout);
        bindAddressLayout = rootView.findViewById(R.id.bind_address_layout);
        educationLayout = rootView.findViewById(R.id.education_layout);
        ageLayout = rootView.findViewById(R.id.age_layout);
        schoolLayout = rootView.findViewById(R.id.school_layout);
        gradeLayout = rootView.findViewById(R.id.grade_layout);
        classLayout = rootView.findViewById(R.id.class_layout);
        remarkLayout = rootView.findViewById(R.id.remark_layout);

        unregisterLayout = rootView.findViewById(R.id.user_unregister_layout);
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same subscriber, so the guard lets
        // initData run more than once without failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // If presenter is still null here, setOnClickListener(null) leaves the rows without a
        // listener.
        headImageLayout.setOnClickListener(presenter);
        userNickNameLayout.setOnClickListener(presenter);
        userNameLayout.setOnClickListener(presenter);
        sexLayout.setOnClickListener(presenter);
        bindPhoneLayout.setOnClickListener(presenter);
        bindWeChatLayout.setOnClickListener(presenter);
        bindAddressLayout.setOnClickListener(presenter);
        educationLayout.setOnClickListener(presenter);
        ageLayout.setOnClickListener(presenter);
        schoolLayout.setOnClickListener(presenter);
        gradeLayout.setOnClickListener(presenter);
        classLayout.setOnClickListener(presenter);
        remarkLayout.setOnClickListener(presenter);

        unregisterLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Before setPresenter has supplied a presenter, loadData does nothing.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_change_personal_info, container, false);
        return rootView;
    }

    @Override
    public void handlePickResult(int requestCode, Intent data) {
        // For code 17 the returned Intent is ignored; the photo is read from the file cameraHelper
        // chose, and a one-item list with its file Uri and absolute path is uploaded. For code 33
        // every picked Uri is turned into a path through UriUtil and uploaded together. Any other
        // code is ignored.
        if (requestCode == 17) {
            Uri uri = Uri.fromFile(cameraHelper.getPhotoFile());
            UploadImageBean bean = new UploadImageBean();
            bean.setUri(uri);
            bean.setPath(cameraHelper.getPhotoFile().getAbsolutePath());
            List<UploadImageBean> images = new ArrayList<>();
            images.add(bean);
            presenter.uploadImages(images);
        } else if (requestCode == 33) {
            List<Uri> uris = PickerResult.getResultUris(data);
            List<UploadImageBean> images = new ArrayList<>();
            for (Uri uri : uris) {
                UploadImageBean bean = new UploadImageBean();
                bean.setUri(uri);
                bean.setPath(UriUtil.getPathFromUri(uri));
                images.add(bean);
            }
            presenter.uploadImages(images);
        }
    }

    @Override
    public void takePhoto() {
        // A fresh PhotoPicker replaces any earlier one, so the file from an earlier request is no
        // longer reachable from handlePickResult.
        cameraHelper = new PhotoPicker();
        cameraHelper.requestCameraPermission(activity);
    }

    @Override
    public void setPresenter(UserInfoPresenter presenter) {
        // A null argument keeps the presenter already held instead of clearing it.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userBean) {
        // A null bean leaves every field showing what it showed before.
        if (userBean != null) {
            GlideImageLoader.loadWithPlaceholder(activity, userBean.getHeadImage(),
                    headImage, R.drawable.default_head_image, R.drawable.default_head_image);
            userNickNameText.setText(userBean.getName());
            userNameText.setText(userBean.getRealName());
            // getGender returns a boxed value that may be null, and null shows an empty label.
            // Otherwise 1 picks the first label and any other number picks the second, so 2 and 0
            // display the same.
            if (userBean.getGender() == null) {
                sexText.setText("");
            } else {
                sexText.setText(userBean.getGender() == 1 ? "男" : "女");
            }
            String phone = userBean.getTel();
            // The phone row stays clickable only while no phone is bound. When the phone is blank
            // the text is left untouched, so any earlier text remains.
            if (PriceFormatter2.isBlank(phone)) {
                bindPhoneLayout.setClickable(true);
            } else {
                bindPhoneLayout.setClickable(false);
                bindPhoneText.setText(phone);
            }
            bindAddressText.setText(userBean.getAddress());
            educationText.setText(userBean.getEducation());
            ageText.setText(userBean.getAgePeriod());
            schoolText.setText(userBean.getSchool());
            gradeText.setText(userBean.getGrade());
            classText.setText(userBean.getClasses());
            remarkText.setText(userBean.getRemark());
            // The WeChat row follows the same rule as the phone row, keyed on getLoginUser: a
            // blank value leaves the row clickable so binding can start.
            if (PriceFormatter2.isBlank(userBean.getLoginUser())) {//判断用户绑定微信
                bindWeChatLayout.setClickable(true);
            } else {
                bindWeChatLayout.setClickable(false);
                bindWeChatText.setText("已绑定");
            }
        }
    }

    /**
     * onActivityResult reads a ChangeVillageBean back under the same "key_bean" extra when the
     * request code is 161.
     */
    @Override
    public void openChangeAddress(ChangeVillageBean bean, int requestCode) {
        Intent intent = new Intent(activity, ChangeBindAddressActivity.class);
        intent.putExtra("key_bean", bean);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openChangePhone(int requestCode) {
        Intent intent = new Intent(activity, ChangePhoneNumberActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openChangeInformation(int type, int requestCode, String value) {
        Intent intent = new Intent(activity, ChangeInformationActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_info", value);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showBindPhone(String phoneNumber) {
        // Applies the same rule as showUserInfo, so a bound number locks the row whichever path
        // set it.
        if (PriceFormatter2.isBlank(phoneNumber)) {
            bindPhoneLayout.setClickable(true);
        } else {
            bindPhoneLayout.setClickable(false);
            bindPhoneText.setText(phoneNumber);
        }
    }

    @Override
    public void showGenderPicker(List<KeyValueBean<String>> list) {
        KeyValueDialog dialog = new KeyValueDialog(activity, list);
        dialog.setTitleText("性别");
        dialog.setListener(new KeyValueDialog.OnItemSelectListener<String>() {

            @Override
            public void onItemSelected(KeyValueBean<String> bean) {
                // The label changes before the presenter is told, so the screen shows the choice
                // even if the update fails.
                sexText.setText(bean.getName());
                presenter.updateGender(bean.getName());
            }
        });
        dialog.show();
    }

    @Override
    public void showAgePicker(List<KeyValueBean<String>> list) {
        KeyValueDialog dialog = new KeyValueDialog(activity, list);
        dialog.setTitleText("年龄");
        dialog.setListener(new KeyValueDialog.OnItemSelectListener<String>() {

            @Override
            public void onItemSelected(KeyValueBean<String> bean) {
                ageText.setText(bean.getName());
                presenter.updateAgePeriod(bean.getName());
            }
        });
        dialog.show();
    }

    @Override
    public void showEducationPicker(List<KeyValueBean<String>> list) {
        KeyValueDialog dialog = new KeyValueDialog(activity, list);
        dialog.setTitleText("学历");
        dialog.setListener(new KeyValueDialog.OnItemSelectListener<String>() {

            @Override
            public void onItemSelected(KeyValueBean<String> bean) {
                educationText.setText(bean.getName());
                presenter.updateEducation(bean.getName());
            }
        });
        dialog.show();
    }

    @Override
    public void showClassPicker(List<ClassBean> list) {
        // Each class becomes a searchable entry with its name as label and id as key, with the
        // bean attached so the listener can give the presenter the full ClassBean.
        List<KeyValueBean<ClassBean>> datas = new ArrayList<>();
        for (ClassBean bean : list) {
            KeyValueBean<ClassBean> keyValue = new KeyValueBean<>(bean.getName(), bean.getId());
            keyValue.setData(bean);
            datas.add(keyValue);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog(activity, datas);
        dialog.setTitleText("选择班级");
        dialog.setSearchHint("请输入班级名称");
        dialog.setListener(new KeyValueSearchDialog.OnSearchItemSelectListener<ClassBean>() {

            @Override
            public void onItemSelected(KeyValueBean<ClassBean> bean) {
                String name = bean.getName();
                classText.setText(name);
                presenter.applyClass(bean.getData());
            }
        });
        dialog.show();
    }

    @Override
    public void showGradePicker(List<GradeBean> list) {
        List<KeyValueBean<GradeBean>> datas = new ArrayList<>();
        for (GradeBean bean : list) {
            KeyValueBean<GradeBean> keyValue = new KeyValueBean<>(bean.getName(), bean.getId());
            keyValue.setData(bean);
            datas.add(keyValue);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog(activity, datas);
        dialog.setTitleText("选择年级");
        dialog.setSearchHint("请输入年级名称");
        dialog.setListener(new KeyValueSearchDialog.OnSearchItemSelectListener<GradeBean>() {

            @Override
            public void onItemSelected(KeyValueBean<GradeBean> bean) {
                String name = bean.getName();
                gradeText.setText(name);
                // A new grade empties the class label, because the class shown was chosen under
                // the old grade. Only the label is cleared here; any stored class is up to
                // applyGrade.
                classText.setText("");
                presenter.applyGrade(bean.getData());
            }
        });
        dialog.show();
    }

    @Override
    public void showSchoolPicker(List<SchoolBean> list) {
        List<KeyValueBean<SchoolBean>> datas = new ArrayList<>();
        for (SchoolBean bean : list) {
            KeyValueBean<SchoolBean> keyValue = new KeyValueBean<>(bean.getName(), bean.getId());
            keyValue.setData(bean);
            datas.add(keyValue);
        }
        KeyValueSearchDialog dialog = new KeyValueSearchDialog(activity, datas);
        dialog.setTitleText("选择学校");
        dialog.setSearchHint("请输入学校名称");
        dialog.setListener(new KeyValueSearchDialog.OnSearchItemSelectListener<SchoolBean>() {

            @Override
            public void onItemSelected(KeyValueBean<SchoolBean> bean) {
                String name = bean.getName();
                schoolText.setText(name);
                // A new school empties both the grade and the class labels, following the same
                // rule as a new grade one level up.
                gradeText.setText("");
                classText.setText("");
                presenter.applySchool(bean.getData());
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing. Codes 81, 97 and 129 all read "key_info" and
        // map to field indexes 0, 1 and 2 of updateUserField; 145 reads "key_phone_number".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 81) {
                String nickName = data.getStringExtra("key_info");
                presenter.updateUserField(0, nickName);
                userNickNameText.setText(nickName);
            } else if (requestCode == 97) {
                String userName = data.getStringExtra("key_info");
                presenter.updateUserField(1, userName);
                userNameText.setText(userName);
            } else if (requestCode == 129) {
                String remark = data.getStringExtra("key_info");
                presenter.updateUserField(2, remark);
                remarkText.setText(remark);
            } else if (requestCode == 145) {
                String phone = data.getStringExtra("key_phone_number");
                presenter.updateTel(phone);
                bindPhoneText.setText(phone);
            } else if (requestCode == 161) {
                ChangeVillageBean bean = data.getParcelableExtra("key_bean");
                presenter.applyVillage(bean);
                String name;
                // With village type 24 only the village name is shown. Otherwise the three names
                // are joined with no separator, so "A", "B" and "C" display as "ABC".
                if (bean.getVillageType() == 24) {
                    name = bean.getVillageName();
                } else {
                    name = bean.getVillageName()
                            + bean.getHouseParentName()
                            + bean.getHouseName();
                }
                bindAddressText.setText(name);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openUnregister() {
        Intent intent = new Intent(activity, UnregisterActivity.class);
        startActivity(intent);
    }

    /**
     * MAIN thread mode lets these handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BindWXSuccessBean bean) {
        // A successful bind locks the row exactly as showUserInfo does for a non-blank login user.
        bindWeChatText.setText("已绑定");
        bindWeChatLayout.setClickable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBindWXFailureBean bean) {
        // The failure message is shown through onMessage; a null event is ignored.
        if (bean != null) {
            onMessage(bean.getMessage());
        }
    }

    @Override
    public void showUploadHead(String headUrl) {
        // Uses the same default image for loading and for errors as showUserInfo.
        GlideImageLoader.loadWithPlaceholder(activity, headUrl,
                headImage, R.drawable.default_head_image, R.drawable.default_head_image);
    }


}
