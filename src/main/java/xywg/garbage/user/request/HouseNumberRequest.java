/*
 * Loads a list of house numbers filtered by parent id, village and name, and delivers the response
 * to the caller's listener through the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.HouseNumberListApi;

public class HouseNumberRequest extends ApiRequestManager {
    public HouseNumberRequest(Context context) {
        super(context);
    }

    public void loadHouseNumbers(HttpOnNextListener httpOnNextListener, int parentId, int village, String name) {
        HouseNumberListApi houseNumberListApi = new HouseNumberListApi((RxAppCompatActivity) this.context, httpOnNextListener);
        // parentId and village are both ints, so passing them in the wrong order compiles without
        // warning.
        houseNumberListApi.setParameters(parentId, village, name);
        this.httpManager.doHttpDeal(houseNumberListApi);
    }
}
