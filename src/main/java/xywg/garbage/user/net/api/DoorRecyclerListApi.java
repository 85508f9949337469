/*
 * Builds a paged GET request through HttpGetService.getDropInRecyclerList. setParameters stores
 * pageSize, pageIndex and a flag string, and getObservable passes them in that order.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

public class DoorRecyclerListApi extends BaseApi {
    private int pageSize;
    private int pageIndex;
    /**
     * The flag is a String and is passed through without any check. It is null until setParameters
     * runs.
     */
    private String flag;

    public DoorRecyclerListApi(RxAppCompatActivity context,
                               HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getDropInRecyclerList(pageSize,pageIndex,flag);
    }

    public void setParameters(int pageSize, int pageIndex,String flag) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.flag = flag;
    }
}
