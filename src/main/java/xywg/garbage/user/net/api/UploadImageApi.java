/*
 * Sends a list of multipart image parts to the server in one POST through
 * HttpPostService.uploadManyImages. The caller builds the api, hands over the parts with
 * setParameters, and getObservable reads that stored list when the request is built.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import rx.Observable;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpPostService;

/**
 * 上传图片的api
 */

public class UploadImageApi extends BaseApi{
    private  List<MultipartBody.Part> partList;

    public UploadImageApi(RxAppCompatActivity rxAppCompatActivity, HttpOnNextListener onNextListener) {
        super(onNextListener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.uploadManyImages(partList);
    }

    /**
     * Keeps the caller's list object itself, not a copy, so parts added to it before the request
     * is built are sent too.
     */
    public void setParameters(List<MultipartBody.Part> partList) {
        this.partList = partList;

    }
}
