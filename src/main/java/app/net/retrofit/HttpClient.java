package app.net.retrofit;

import app.util.AppContextHolder;

import i.a.l_2;

import retrofit2.Retrofit;

/**
 * Process-wide singleton. setBaseUrl must run before create.
 */
public class HttpClient {
    /**
     * volatile stops double-checked locking from handing another thread a half-built instance.
     */
    private static volatile HttpClient instance = null;
    private Retrofit retrofit;
    private RetrofitProvider retrofitProvider = new RetrofitProvider(AppContextHolder.getApp()
        .getApplicationContext());
    private i.a.y.a disposables = new i.a.y.a();

    public static HttpClient getInstance() {
        if (null == instance) {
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
        // Each call changes the shared builder and builds a new Retrofit. Services created earlier
        // keep the old base URL.
        retrofitProvider.getBuilder().baseUrl(baseUrl);
        retrofit = retrofitProvider.getBuilder().build();

        return this;
    }

    /**
     * retrofit is null until setBaseUrl has run, so this throws NullPointerException before then.
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    public void execute(l_2 ob, i.a.d0.c tObserver) {
        ob.subscribeOn(i.a.f0.a.b()).observeOn(i.a.x.b.a.a()).subscribe(tObserver);

        if (null == disposables) {
            disposables = new i.a.y.a();
        }

        disposables.b(tObserver);
    }
}
