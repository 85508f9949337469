/*
 * Builds the GET request for HttpGetService.getBuildingList. Callers store a village and a parent
 * id through setParameters, then getObservable hands both to the service. Both fields start at 0,
 * so setParameters must run before getObservable or zeros are sent.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * Desc: building list of a village
 */
public class BuildingApi extends BaseApi {
    private int parentId;
    private int village;


    public BuildingApi(RxAppCompatActivity context,
                       HttpOnNextListener listener) {
        super(listener, context);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        return service.getBuildingList(village,parentId);
    }

    /**
     * The argument order here is village then parentId, which is also the order getObservable
     * passes them to getBuildingList.
     */
    public void setParameters(int village, int parentId) {
        this.village = village;
        this.parentId = parentId;
    }
}
