/*
 * Fetches one phone recycling order by id. The class is typed on PhoneRecycleOrderListBean, so the
 * listener receives that bean, which is also the type used for list items.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.bean.PhoneRecycleOrderListBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 回收宝的订单详情接口
 */

public class PhoneRecycleOrderDetailApi extends BaseApi<PhoneRecycleOrderListBean> {

    private int id;//订单id

    public PhoneRecycleOrderDetailApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener<PhoneRecycleOrderListBean> listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<PhoneRecycleOrderListBean>> getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // The returned observable emits a BaseResultEntity wrapping the bean. This matches the
        // typed HttpOnNextListener passed to the constructor.
        return service.getPhoneRecycleOrderInfo(id);
    }

    /**
     * Stores the order id read by getObservable. If it is never called, the id sent is 0.
     */
    public void setParameters(int id){
        this.id = id;
    }
}
