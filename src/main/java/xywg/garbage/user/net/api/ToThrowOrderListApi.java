/*
 * Fetches one page of orders filtered by ifUser and status through
 * HttpGetService.getToThrowOrderList. It uses the values that setParameters stored earlier.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class ToThrowOrderListApi extends BaseApi {
    private int pageSize, pageIndex, ifUser;
    private String status;

    public ToThrowOrderListApi(RxAppCompatActivity context, HttpOnNextListener httpOnNextListener) {
        super(httpOnNextListener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);

        // The service takes pageSize, pageIndex, ifUser, status, while setParameters takes ifUser,
        // status, pageSize, pageIndex. For example, setParameters(1, "2", 10, 1) gives
        // getToThrowOrderList(10, 1, 1, "2"), so keep both orders in mind when changing either
        // signature.
        return httpService.getToThrowOrderList(pageSize, pageIndex, ifUser, status);
    }


    public void setParameters(int ifUser, String status, int pageSize, int pageIndex) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.ifUser = ifUser;
        this.status = status;
    }

}
