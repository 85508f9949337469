/*
 * Fetches one page of QR code applications filtered by user id and status. All four ints come from
 * setParameters and default to 0 if it is skipped.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.service.HttpGetService;

/**
 * @Description : 申请二维码列表
 */
public class ApplyQrCodeListApi extends BaseApi {
    private int pageSize;
    private int pageIndex;
    private int userId;
    private int status;

    public ApplyQrCodeListApi(RxAppCompatActivity activity, HttpOnNextListener onNextListener) {
        super(onNextListener, activity);
        setCache(false);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // The values are sent in the order pageSize, pageIndex, userId, status, the same order
        // setParameters takes.
        return service.getQrCodeList(pageSize, pageIndex,userId ,status);
    }

    public void setParameters(int pageSize, int pageIndex, int userId, int status){
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.userId = userId;
        this.status = status;
    }

}
