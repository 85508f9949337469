/*
 * Profile-editing view bound through ResultCallback to UserInfoPresenter. Its hooks fall into
 * three groups: pickers fed with lists (education, gender and age as string KeyValueBeans; school,
 * grade and class as their own beans), screens opened with a request code (address, information
 * and phone), and display hooks for the user info, the bound phone and the uploaded head image.
 */
package xywg.garbage.user.contract;

import android.content.Intent;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ChangeVillageBean;
import xywg.garbage.user.net.bean.ClassBean;
import xywg.garbage.user.net.bean.GradeBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.SchoolBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserInfoPresenter;

public interface ChangePersonalInfoView extends ResultCallback<UserInfoPresenter> {

    void showEducationPicker(List<KeyValueBean<String>> keyValueBeen);

    void showBindPhone(String phoneNumber);

    void takePhoto();

    void showUploadHead(String headUrl);

    void handlePickResult(int requestCode, Intent data);

    void openChangeAddress(ChangeVillageBean changeVillageBean, int requestCode);

    void showUserInfo(UserInfoBean userInfoBean);

    /**
     * Takes the field type, the request code and the current value, in that order.
     */
    void openChangeInformation(int type, int requestCode, String value);

    void showGenderPicker(List<KeyValueBean<String>> keyValueBeen);

    void showClassPicker(List<ClassBean> classBeen);

    void showSchoolPicker(List<SchoolBean> schoolBeenList);

    void openChangePhone(int requestCode);

    void showGradePicker(List<GradeBean> gradeBeen);

    void showAgePicker(List<KeyValueBean<String>> keyValueBeen);

    void openUnregister();
}
