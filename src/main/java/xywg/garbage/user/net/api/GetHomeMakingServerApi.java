/*
 * Fetches a type list by GET through HttpGetService.getGoodsTypeList, with flag and parentCode
 * supplied by the caller through setParameters. GoodsTypeApi uses the same call but fixes both
 * arguments.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class GetHomeMakingServerApi extends BaseApi {

    private String flag;
    private String parentCode;

    public GetHomeMakingServerApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // flag is the first argument and parentCode the second. Strings that were never set go out
        // as null.
        return httpService.getGoodsTypeList(flag, parentCode);
    }

    public void setParameters(String flag, String parentCode) {
        this.flag = flag;
        this.parentCode = parentCode;
    }

}
