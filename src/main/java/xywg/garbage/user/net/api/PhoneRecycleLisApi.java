/*
 * Loads a paged list of phone recycling orders filtered by status. The value -1 is turned into
 * null before the GET service's getPhoneRecycleOrderList call.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 回收宝列表接口
 */

public class PhoneRecycleLisApi extends BaseApi {

    private int status;//状态，-1全部，0待接单，1待上门，2已上门，3已估价，4已完成，5已取消
    private int pageSize;
    private int pageIndex;

    public PhoneRecycleLisApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // The ternary boxes status into an Integer so that null is possible. For example, -1 is
        // passed as null, meaning no status is given, while 3 is passed as 3.
        return service.getPhoneRecycleOrderList(status == -1 ? null : status,pageSize,pageIndex);
    }


    /**
     * Argument order is status, pageSize, pageIndex. The assignment order inside does not matter.
     */
    public void setParameters(int status,int pageSize,int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.status = status;
    }
}
