/*
 * Builds a GET request for dustbins near a coordinate. The caller sets lat and lng through
 * setParameters, and getObservable reads those fields when the request runs, so setParameters must
 * be called before the request starts.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

import xywg.garbage.user.net.service.HttpGetService;

public class DustbinListApi extends BaseApi {

    private String lat;
    private String lng;

    public DustbinListApi(RxAppCompatActivity context, HttpOnNextListener listener) {
        super(listener, context);
        // Turns off both the base class's cache flag and its progress flag for this request.
        setCache(false);
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        // The coordinates are passed on as strings without change; if setParameters was never
        // called, both are null.
        return httpService.getNearbyDustbinList(lat, lng);
    }

    public void setParameters(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
