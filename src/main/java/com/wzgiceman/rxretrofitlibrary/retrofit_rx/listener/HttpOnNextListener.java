package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import android.widget.Toast;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

/**
 * Receives the result of one request that HttpManager runs: the envelope's data on success, the
 * failure (the server's message, or the transport error) otherwise. Both run on the main thread.
 */
public abstract class HttpOnNextListener<T> {

    public abstract void onNext(T t);

    /**
     * Shows the failure's message to the user; a listener that handles failures itself overrides
     * this.
     */
    public void onError(Throwable e) {
        if (RxRetrofitApp.getApplication() != null && e.getMessage() != null) {
            Toast.makeText(RxRetrofitApp.getApplication(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
