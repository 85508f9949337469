/*
 * Sends one paged list request for a user id, page index and title. It builds a
 * DoorRecyclerListApi on the context and hands it to the inherited httpManager, and the reply goes
 * to the given listener. The context must be an RxAppCompatActivity, or the cast throws
 * ClassCastException.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.DoorRecyclerListApi;

public class DoorRecyclerRequest extends ApiRequestManager {
    public DoorRecyclerRequest(Context context) {
        super(context);
    }

    public void getDoorRecyclerList(HttpOnNextListener listener, int userId, int pageIndex, String title) {
        DoorRecyclerListApi api = new DoorRecyclerListApi((RxAppCompatActivity) context, listener);
        api.setParameters(userId, pageIndex, title);
        httpManager.doHttpDeal(api);
    }
}
