/*
 * Describes one request for HttpManager.doHttpDeal. A subclass builds the Observable from the
 * Retrofit instance it is handed. The listener receives the unwrapped result. The activity limits
 * how long the call lives and hosts the loading dialog.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * One request: its Retrofit call, the listener that gets the result and the screen it belongs to.
 * HttpManager.doHttpDeal runs it.
 */
public abstract class BaseApi<T> {
    private HttpOnNextListener<T> listener;
    private RxAppCompatActivity rxAppCompatActivity;
    private boolean cache;
    /**
     * Has an effect only together with an activity, since HttpManager needs one to show the dialog
     * in.
     */
    private boolean showProgress;

    public BaseApi(HttpOnNextListener<T> listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = listener;
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    /**
     * Called once per doHttpDeal with a newly built Retrofit. The Observable must emit a
     * BaseResultEntity, because HttpManager casts it to one before unwrapping.
     */
    public abstract Observable getObservable(Retrofit retrofit);

    public HttpOnNextListener<T> getListener() {
        return listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
