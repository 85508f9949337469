/*
 * Posts an ApplyQrCodeBean through the POST service to apply for a QR code, using the bean stored
 * by setParameters.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.ApplyQrCodeBean;
import xywg.garbage.user.net.service.HttpPostService;

public class ApplyQrCodeApi extends BaseApi {
    private ApplyQrCodeBean bean;

    public ApplyQrCodeApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // Each call creates a fresh service proxy from the Retrofit instance it is given and
        // passes the stored bean.
        return service.applyQrCode(bean);
    }

    public void setParameters(ApplyQrCodeBean bean){
        this.bean = bean;
    }
}
