/*
 * Holds a Retrofit.Builder wired to the OkHttp client, with scalar and Gson converters and the
 * RxJava2 call adapter; HttpClient adds the base URL and builds it.
 */
package app.net.retrofit;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

class RetrofitProvider {
    private Retrofit.Builder builder;
    private OkHttpProvider okHttpProvider;

    RetrofitProvider(Context context) {
        initRetrofit(context);
    }

    private void initRetrofit(Context context) {
        okHttpProvider = new OkHttpProvider(context);

        builder = new Retrofit.Builder()
            .client(okHttpProvider.getClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    Retrofit.Builder getBuilder() {
        return builder;
    }
}
