package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

/**
 * Receives the result of one request that HttpManager runs: the envelope's data on success, the
 * failure (the server's message, or the transport error) otherwise. Both run on the main thread.
 */
public abstract class HttpOnNextListener<T> {

    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }
}
