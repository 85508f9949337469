/*
 * One shared OkHttpClient with 10-second timeouts and the token header serves every call, while a
 * new Retrofit is built per call from HttpClient's current base URL. The envelope is checked
 * inside map on the io thread. A failed or 401 envelope therefore becomes an error event and
 * reaches the listener's onError by the same path as a network failure. The listener's own generic
 * type decides whether it receives the whole envelope or only its data.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.EventBusTokenErrorBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import app.net.interceptor.HeaderInterceptor;
import app.net.retrofit.HttpClient;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs a BaseApi: builds its Retrofit call against the server that HttpClient was given, runs it
 * off the main thread, unwraps the BaseResultEntity envelope and hands the data, or the server's
 * message as an error, to the api's listener on the main thread. A token error is also posted as
 * EventBusTokenErrorBean. The call ends with the api's activity.
 */
public class HttpManager {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HttpManager instance;
    /**
     * Built once together with the singleton. HeaderInterceptor reads the token per request, so a
     * login that happens later still sends the new token.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(new HeaderInterceptor())
        .build();

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private HttpManager() {
    }

    @SuppressWarnings("unchecked")
    public void doHttpDeal(BaseApi api) {
        // Built on each call, so a base URL that HttpClient changes applies to the next request.
        // The scalars converter is listed before Gson, so String and primitive response types are
        // read as plain text and all other types go to Gson.
        Retrofit retrofit = new Retrofit.Builder()
            .client(client)
            .baseUrl(HttpClient.getInstance().getBaseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();
        final HttpOnNextListener listener = api.getListener();
        RxAppCompatActivity activity = api.getRxAppCompatActivity();
        // No dialog is created without an activity, because LoadingDialog is built on one.
        final LoadingDialog dialog = api.isShowProgress() && activity != null ? new LoadingDialog(activity) : null;

        Observable observable = ((Observable<BaseResultEntity<Object>>) api.getObservable(retrofit))
            .map(new Func1<BaseResultEntity<Object>, Object>() {
                @Override
                public Object call(BaseResultEntity<Object> result) {
                    // The 401 event is posted before the failure is thrown, so the listener still
                    // gets onError as well.
                    if (result.isTokenError()) {
                        EventBus.getDefault().post(new EventBusTokenErrorBean());
                    }
                    if (!result.isSuccess()) {
                        throw new HttpResultException(result.getCode(), result.getMessage());
                    }
                    // A listener of the envelope itself (HttpOnNextListener<BaseResultEntity<...>>)
                    // gets the envelope, to read the server's message.
                    return wantsEnvelope(listener) ? result : result.getData();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        // Binds the call to the activity's lifecycle, so the request is cut off when the screen
        // ends instead of calling back into it.
        if (activity != null) {
            observable = observable.compose(activity.bindToLifecycle());
        }
        // Shown before subscribing, so the dialog is up before the request can finish.
        if (dialog != null) {
            dialog.showDialog();
        }
        observable.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog closes on failure as well as on completion. Without a listener the
                // error is simply dropped.
                dismiss();
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(Object data) {
                // Carries either the data or the whole envelope, as wantsEnvelope decided.
                // onCompleted follows and closes the dialog.
                if (listener != null) {
                    listener.onNext(data);
                }
            }

            private void dismiss() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads the type argument of the listener's direct superclass. For an anonymous new
     * HttpOnNextListener<BaseResultEntity<User>>() the argument is a ParameterizedType whose raw
     * type is BaseResultEntity, so this returns true. HttpOnNextListener<User> gives false. A null
     * listener, or one whose superclass is a non-generic subclass, has no such argument and gets
     * only the data.
     */
    private static boolean wantsEnvelope(HttpOnNextListener<?> listener) {
        Type type = listener == null ? null : listener.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // The first type argument of the direct superclass, which is T when the listener
            // extends HttpOnNextListener directly.
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            return argument instanceof ParameterizedType
                && ((ParameterizedType) argument).getRawType() == BaseResultEntity.class;
        }
        return false;
    }

    /**
     * A failed envelope: its message is the server's.
     */
    public static class HttpResultException extends RuntimeException {
        /**
         * The envelope's code, for example 401 for a refused token, so that onError can tell
         * failures apart by more than the message.
         */
        private final int code;

        public HttpResultException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
