/*
 * Process-wide singleton that turns a base URL into a Retrofit instance and runs observables. Each
 * execute subscribes on the IO scheduler, delivers events on the Android main thread, and keeps
 * the observer in a CompositeDisposable until the stream ends.
 */
package app.net.retrofit;

import app.util.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class HttpClient {
    private static volatile HttpClient instance = null;
    private Retrofit retrofit;
    private String baseUrl;
    private RetrofitProvider retrofitProvider = new RetrofitProvider(AppContextHolder.getApp()
        .getApplicationContext());
    private CompositeDisposable disposables = new CompositeDisposable();

    public static HttpClient getInstance() {
        if (null == instance) {
            // Double-checked locking: the volatile field lets other threads see only a fully built
            // instance. The lock object is RetrofitProvider.class.
            synchronized (RetrofitProvider.class) {
                if (null == instance) {
                    instance = new HttpClient();
                }
            }
        }

        return instance;
    }

    private HttpClient() {
    }

    public HttpClient setBaseUrl(String baseUrl) {
        // The system property "server.base.url", when set, points every run at another server.
        this.baseUrl = System.getProperty("server.base.url", baseUrl);
        // The provider's single builder is changed in place, so each call builds a new Retrofit
        // with the new URL; services made earlier stay bound to the Retrofit that created them.
        retrofitProvider.getBuilder().baseUrl(this.baseUrl);
        retrofit = retrofitProvider.getBuilder().build();

        return this;
    }

    /**
     * The server that both network stacks talk to; null until setBaseUrl has run.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public <T> T create(final Class<T> service) {
        // Throws NullPointerException until setBaseUrl has run, because retrofit is still null.
        return retrofit.create(service);
    }

    public void execute(Observable ob, final DisposableObserver tObserver) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }

        disposables.add(tObserver);
        ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() {
                // doFinally runs after completion, error or disposal; delete, unlike remove, takes
                // the observer out without disposing it.
                disposables.delete(tObserver);
            }
        }).subscribe(tObserver);
    }
}
