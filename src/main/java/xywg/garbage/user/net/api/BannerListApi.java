/*
 * Fetches the banner list for an int flag stored by setParameters; the flag is the only parameter
 * sent.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * @Description : Banner列表
 */
public class BannerListApi extends BaseApi {

    private int flag;
    public BannerListApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // Creates the service proxy on each call and passes the flag, which is 0 if never set.
        return service.getBannerList(flag);
    }

    public void setParameters(int flag){
        this.flag = flag;
    }
}
