/*
 * Requests a page of home-service orders filtered by order type, status and user type.
 * setParameters sets all five values in one call, and getObservable passes them to the order-list
 * GET method of HttpGetService. The two strings stay null and the three ints stay 0 until then.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 居家服务 - 订单列表
 */

public class HomeMakingOrderListApi extends BaseApi {
    private int pageSize;
    private int pageIndex;
    private String type;/*订单类型*/
    private String status;/*订单状态*/
    private int userType;/*用户类型*/

    public HomeMakingOrderListApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        // Argument order follows the service: type, status, user type, page size, then page index.
        return httpGetService.getHomeMakingOrderList(type, status, userType, pageSize, pageIndex);
    }

    /**
     * This one call replaces all five values, so each call must pass them all.
     */
    public void setParameters(String type,String status,int userType,int pageSize, int pageIndex){
        this.type = type;
        this.status = status;
        this.userType = userType;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

}
