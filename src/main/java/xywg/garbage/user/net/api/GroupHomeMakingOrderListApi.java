/*
 * Requests one page of home-service orders filtered by status. The caller sets the status, page
 * index and page size. getObservable adds a map of fixed filter values and a fixed integer, then
 * calls the group home-making order-list GET method of HttpGetService. The listener receives a
 * BaseListBean of HomeMakingOrderDetailBean.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 居家服务-订单列表
 */
public final class GroupHomeMakingOrderListApi extends BaseApi<BaseListBean<HomeMakingOrderDetailBean>> {

    public GroupHomeMakingOrderListApi(HttpOnNextListener<BaseListBean<HomeMakingOrderDetailBean>> httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
        // An empty status is sent when setStatus is not called, never null from this default.
        this.status = "";
    }

    private String status;

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * The constructor does not set these, so both stay 0 until setPageIndex and setPageSize are
     * called, unlike the 20 and 1 defaults in GroupGoodListGetApi.
     */
    private int pageIndex, pageSize;

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getPageSize() {
        return pageSize;
    }

    @Override
    public Observable<BaseResultEntity<BaseListBean<HomeMakingOrderDetailBean>>> getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // A new map is built on each call, so earlier calls leave nothing behind in it.
        Map<String, Object> map = new HashMap<>();
        // These three entries are the same on every request. "type" is put as the string "1",
        // while the other two are integers.
        map.put("orderType", 1);
        map.put("type", "1");
        map.put("activityType", 2);
        // The arguments go in this order: map, status, the fixed 3, page size, then page index.
        Observable<BaseResultEntity<BaseListBean<HomeMakingOrderDetailBean>>> listObservable = service.getGroupHomeMakingOrderList(map, this.status, 3, pageSize,pageIndex);
        return listObservable;
    }
}
