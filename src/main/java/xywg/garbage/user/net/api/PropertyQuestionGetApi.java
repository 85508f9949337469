/*
 * Fetches the property question list as a PropertyQuestionListBean, with no parameters.
 * getObservable creates the GET service, calls getPropertyQuestion and returns its observable
 * after Kotlin's null check, which throws if the service returns null.
 */
package xywg.garbage.user.net.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import retrofit2.Retrofit;

import xywg.garbage.user.net.bean.PropertyQuestionListBean;
import xywg.garbage.user.net.service.HttpGetService;

/**
 * 获取物业问题列表
 */
public final class PropertyQuestionGetApi extends BaseApi<PropertyQuestionListBean> {

    public PropertyQuestionGetApi(HttpOnNextListener<PropertyQuestionListBean> listener,
                                  RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        setCache(false);
    }

    @Override
    public Observable<BaseResultEntity<PropertyQuestionListBean>> getObservable(Retrofit retrofit) {
        Observable<BaseResultEntity<PropertyQuestionListBean>> propertyQuestion = retrofit.create(HttpGetService.class).getPropertyQuestion();
        // The label "service.propertyQuestion" appears only in that exception's message; the
        // returned observable is the one the service produced.
        Intrinsics.checkNotNullExpressionValue(propertyQuestion, "service.propertyQuestion");
        return propertyQuestion;
    }
}
