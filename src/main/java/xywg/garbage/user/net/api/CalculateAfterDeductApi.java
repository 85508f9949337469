/*
 * Requests an amount after deduction. setParameters stores a total, a user id and an order type
 * code, and getObservable passes all three to HttpGetService.calculateAfterDeduct in that order.
 * The observable is declared as a BaseResultEntity wrapping a map from String to BigDecimal, while
 * the class and its listener are typed on Object.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.math.BigDecimal;
import java.util.Map;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * Desc: calculates the amount after deduction
 */
public class CalculateAfterDeductApi extends BaseApi<Object> {
    /**
     * Kept as BigDecimal rather than double, so the amount reaches the service without binary
     * floating-point rounding. It is null until setParameters runs.
     */
    private BigDecimal resultTotalMoney;
    private int userId;
    private String orderTypeCode;

    public CalculateAfterDeductApi(RxAppCompatActivity context,
                              HttpOnNextListener<Object> listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<Map<String, BigDecimal>>> getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.calculateAfterDeduct(resultTotalMoney,userId,orderTypeCode);
    }

    public void setParameters(BigDecimal resultTotalMoney, int userId,String orderTypeCode) {
        this.resultTotalMoney = resultTotalMoney;
        this.userId = userId;
        this.orderTypeCode = orderTypeCode;
    }
}
