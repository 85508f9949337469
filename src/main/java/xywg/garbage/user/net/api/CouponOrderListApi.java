/*
 * Builds a paged GET request through HttpGetService.getCouponOrderList with a type string, a
 * status string and paging values. setParameters stores all four, and getObservable passes them in
 * the order type, status, pageSize, pageIndex.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**My coupon list*/
public class CouponOrderListApi extends BaseApi {
    /*coupon type*/
    private String type;
    /*coupon status*/
    private String status;
    /**
     * Both paging ints stay at 0 until setParameters runs. No range check is made here.
     */
    private int pageSize;
    private int pageIndex;

    public CouponOrderListApi(RxAppCompatActivity context,
                              HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getCouponOrderList(type, status, pageSize, pageIndex);
    }

    public void setParameters(String type, String status, int pageSize, int pageIndex) {
        this.type = type;
        this.status = status;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
