/*
 * Fetches village and building lists for changing village. Both methods build the same VillageApi
 * and BuildingApi requests as BindHouseRequest and pass them to the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.BuildingApi;
import xywg.garbage.user.net.api.VillageApi;

/**
 * 更换小区请求
 */
public class ChangeVillageRequest extends ApiRequestManager {

    public ChangeVillageRequest(Context context) {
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
     * 楼栋列表
     */
    public void getBuildings(HttpOnNextListener listener, int villageId, int parentId) {
        BuildingApi api = new BuildingApi((RxAppCompatActivity) context, listener);
        // villageId and parentId are sent unchanged; any filtering by them happens in the request,
        // not here.
        api.setParameters(villageId, parentId);
        httpManager.doHttpDeal(api);
    }
}
