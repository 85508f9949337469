/*
 * Submits a classification-group order. The caller fills a ConfirmGroupOrderBean and passes it to
 * setBean, and getObservable then hands it to the submitGroupOrder call of HttpPostService. The
 * reply reaches the listener as a GroupConfirmOrderSuccessBean.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.ConfirmGroupOrderBean;
import xywg.garbage.user.net.bean.GroupConfirmOrderSuccessBean;
import xywg.garbage.user.net.service.HttpPostService;

/**
 * 垃圾分类小组-提交订单
 */
public final class GroupSubmitOrderApi extends BaseApi<GroupConfirmOrderSuccessBean> {

    /**
     * No default is assigned, so this is null until setBean runs. The service receives this same
     * reference, not a copy made here.
     */
    private ConfirmGroupOrderBean bean;

    public GroupSubmitOrderApi(HttpOnNextListener<GroupConfirmOrderSuccessBean> httpOnNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(httpOnNextListener, rxAppCompatActivity);
        setCache(false);
    }

    public final ConfirmGroupOrderBean getBean() {
        return this.bean;
    }

    public final void setBean(ConfirmGroupOrderBean bean) {
        this.bean = bean;
    }

    @Override
    public Observable<BaseResultEntity<GroupConfirmOrderSuccessBean>> getObservable(Retrofit retrofit) {
        // The bean is read when this method runs, so it has to be set before the base class asks
        // for the observable.
        Observable<BaseResultEntity<GroupConfirmOrderSuccessBean>> listObservable = retrofit.create(HttpPostService.class).submitGroupOrder(this.bean);
        return listObservable;
    }

}
