/*
 * Runs a paged goods search through the GET service. Six values are stored by setParameters and
 * handed positionally to queryGoodsBySearch when BaseApi asks for the observable.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 商城搜索接口
 */

public class MallSearchApi extends BaseApi {

    private String name;
    private String flag;
    private String typeId;
    private int pageSize;
    private int pageIndex;
    private String parentCode;

    public MallSearchApi(RxAppCompatActivity appCompatActivity, HttpOnNextListener listener) {
        super(listener, appCompatActivity);
        setCache(false);
    }

    /**
     * The strings are passed without any null or empty checks, unlike the map-building APIs. They
     * reach the service exactly as stored.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.queryGoodsBySearch(name, flag, typeId, parentCode, pageSize, pageIndex);
    }

    /**
     * Parameters come in the same order that queryGoodsBySearch takes them. Only the assignment
     * order differs, which has no effect.
     */
    public void setParameters(String name,String flag,String typeId,String parentCode,int pageSize, int pageIndex) {
        this.name = name;
        this.flag = flag;
        this.typeId = typeId;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.parentCode = parentCode;
    }

}
