/*
 * Loads a paged order list. getObservable turns the two numeric string filters into ints, collects
 * them with the type into a map, and passes the map to getOrderList together with status, user
 * type and paging.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取订单列表的接口（我的）
 */

public class OrderListApi extends BaseApi {

    private String orderType;//订单类型，1商城，2上门回收
    private String type;//商城下单用（goods）与merchantService的区别
    private String activityType;//活动类型，1预约回收，2活动参与，3积分兑换
    private String status;//状态，1已预约/已找商家/待支付，2已确认/已上门/已支付，3已完成，4已取消，5已评价，即orderType=1只有已完成，orderType=2,所有状态
    private int userType;//是否是企业用户登陆，1是
    private int pageSize;
    private int pageIndex;

    public OrderListApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        Map<String,Object> map = new HashMap<>();
        // orderType must not be null, or isEmpty throws NullPointerException. An empty string
        // leaves the key out of the map. Otherwise the value must parse as an int, so "2" becomes
        // 2, and a non-numeric value makes parseInt throw NumberFormatException.
        if (!orderType.isEmpty()) {
            int intOrderType = Integer.parseInt(orderType);
            map.put("orderType", intOrderType);
        }
        // type is always put, even when null or empty, unlike the two numeric filters.
        map.put("type", type);
        // activityType follows the same rule: it must not be null, an empty string omits the key,
        // and "3" is stored as 3.
        if (!activityType.isEmpty()) {
            int intActivityType = Integer.parseInt(activityType);
            map.put("activityType", intActivityType);
        }
        // Only orderType, type and activityType travel in the map. status stays a String and goes
        // separately along with userType and paging.
        return service.getOrderList(map, status, userType, pageSize, pageIndex);
    }

    public void setParameters(String orderType,String type,String activityType,String status,int userType,int pageSize,int pageIndex){
        this.orderType = orderType;
        this.type = type;
        this.activityType = activityType;
        this.status = status;
        this.userType = userType;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

}
