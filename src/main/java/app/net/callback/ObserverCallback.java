/*
 * Receives a stream's start, its items, mapped errors and completion.
 */
package app.net.callback;

import app.net.error.ApiError;

public interface ObserverCallback<T> {
    void onStart();

    void onError(ApiError error);

    void onNext(T t);

    void onComplete();
}
