/*
 * Requests the village, building and grade lists and submits the user's personal information. Each
 * of the four methods builds its own Api object, sets the caller's arguments on it and passes it
 * to the inherited httpManager. The api's reply goes to the listener given to that call. Nothing
 * is kept between calls, so an id picked from one list must be passed in by the caller to the next
 * request.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.BuildingApi;
import xywg.garbage.user.net.api.GradeApi;
import xywg.garbage.user.net.api.SubmitPersonInfoApi;
import xywg.garbage.user.net.api.VillageApi;
import xywg.garbage.user.net.bean.UserInfoBean;

/**
 * 绑定房屋/个人信息请求
 */
public class BindHouseRequest extends ApiRequestManager {

    public BindHouseRequest(Context context) {
        super(context);
    }

    /**
     * 小区列表
     */
    public void getVillages(HttpOnNextListener listener, String type, int userType, int flag) {
        // The inherited context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        VillageApi api = new VillageApi((RxAppCompatActivity) context, listener);
        api.setParameters(type, userType, flag);
        httpManager.doHttpDeal(api);
    }

    /**
     * 提交个人信息
     */
    public void submitUserInfo(HttpOnNextListener listener, UserInfoBean userInfoBean) {
        SubmitPersonInfoApi api = new SubmitPersonInfoApi((RxAppCompatActivity) context, listener);
        // The bean is passed as given; no field of it is checked here.
        api.setParameters(userInfoBean);
        httpManager.doHttpDeal(api);
    }

    /**
     * 年级班级列表
     */
    public void getGrades(HttpOnNextListener listener, String id, String name) {
        GradeApi api = new GradeApi((RxAppCompatActivity) context, listener);
        api.setParameters(id, name);
        httpManager.doHttpDeal(api);
    }

    /**
     * 楼栋列表
     */
    public void getBuildings(HttpOnNextListener listener, int villageId, int parentId) {
        BuildingApi api = new BuildingApi((RxAppCompatActivity) context, listener);
        // Both ids go into the one request in the order villageId, parentId.
        api.setParameters(villageId, parentId);
        httpManager.doHttpDeal(api);
    }
}
