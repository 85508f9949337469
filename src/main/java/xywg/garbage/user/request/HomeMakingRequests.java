/*
 * Fetches housekeeping services for a service type and community through a GetHomeMakingServerApi,
 * dispatched by the inherited httpManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.net.api.GetHomeMakingServerApi;

/**
 * 家政服务请求
 */
public class HomeMakingRequests extends ApiRequestManager {

    public HomeMakingRequests(Context context) {
        super(context);
    }

    /**
     * 获取家政服务
     */
    public void getHomeMakingServer(HttpOnNextListener listener, String serviceType, String communityId) {
        GetHomeMakingServerApi api = new GetHomeMakingServerApi((RxAppCompatActivity) context, listener);
        // Both ids are Strings forwarded unchanged, and null or empty values are not rejected
        // here.
        api.setParameters(serviceType, communityId);
        httpManager.doHttpDeal(api);
    }
}
