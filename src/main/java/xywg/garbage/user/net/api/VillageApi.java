/*
 * Asks HttpGetService.getVillageList for a community list filtered by a type string, a user type
 * and a flag. setParameters stores the three values and getObservable reads them when the request
 * is built, so skipping that call sends null, 0 and 0.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * 社区选择api
 */


public class VillageApi extends BaseApi {
    private String type;
    private int userType;
    private int flag;

    public VillageApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // Argument order must match getVillageList's parameters: type, then userType, then flag;
        // swapping the two ints would still compile.
        return httpService.getVillageList(type,userType,flag);
    }

    public void setParameters(String type,int userType, int flag) {
        this.type = type;
        this.userType = userType;
        this.flag = flag;
    }
}
