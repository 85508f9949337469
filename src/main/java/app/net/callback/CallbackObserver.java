/*
 * Adapts an RxJava observer to an ObserverCallback: each event is forwarded only when a callback
 * was given, errors are first turned into an ApiError, and the observer disposes itself when the
 * stream completes or fails.
 */
package app.net.callback;

import app.net.error.NetworkErrorHandler;

import io.reactivex.observers.DisposableObserver;

public class CallbackObserver<T> extends DisposableObserver<T> {
    private ObserverCallback<T> callback;

    public CallbackObserver(ObserverCallback<T> ob) {
        callback = ob;
    }

    // isDisposed() tells whether this observer is already disposed
    private void disposeIfUnused() {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != callback) {
            callback.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (null != callback) {
            callback.onComplete();
        }
        disposeIfUnused();
    }

    @Override
    public void onError(Throwable e) {
        if (null != callback) {
            callback.onError(NetworkErrorHandler.toApiError(e));
        }

        // Errors also pass through onComplete, so the callback sees onComplete right after
        // onError, and the dispose happens there.
        onComplete();
    }

    @Override
    public void onNext(T t) {
        if (null != callback) {
            callback.onNext(t);
        }
    }
}
