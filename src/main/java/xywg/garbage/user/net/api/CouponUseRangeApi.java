/*
 * Builds a paged GET request through HttpGetService.getStoreList. setParameters stores six values
 * at once, and getObservable passes them in the same order: merchantId, type, couponId, orderId,
 * pageSize, pageIndex.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * Stores a coupon can be used in
 */
public class CouponUseRangeApi extends BaseApi {
    private int merchantId;
    /*coupon type*/
    private String type;
    private int couponId;
    /**
     * The order id is a String while couponId and merchantId are ints. So an unset orderId goes
     * out as null, but the unset ints go out as 0.
     */
    private String orderId;
    private int pageSize;
    private int pageIndex;

    public CouponUseRangeApi(RxAppCompatActivity context,
                             HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getStoreList(merchantId, type, couponId, orderId, pageSize, pageIndex);
    }

    /**
     * The two Strings sit among four ints in a fixed order. Swapping type and orderId still
     * compiles but sends each value in the other's place.
     */
    public void setParameters(int merchantId, String type, int couponId, String orderId, int pageSize, int pageIndex) {
        this.merchantId = merchantId;
        this.type = type;
        this.couponId = couponId;
        this.orderId = orderId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
