/*
 * Prepares one OkHttpClient.Builder with a 10 MB disk cache under the app's cache directory,
 * 10-second connect, read and write timeouts, connection retry, and application interceptors in a
 * fixed order: host rewrite, headers, common params, then the body reader. getClient builds a new
 * client from that builder on every call.
 */
package app.net.retrofit;

import android.content.Context;

import app.net.interceptor.CacheInterceptor;
import app.net.interceptor.CommonParamsInterceptor;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.LogInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpProvider {
    private OkHttpClient.Builder builder;

    public OkHttpProvider(Context context) {
        initClient(context);
    }

    private void initClient(Context context) {
        File cacheFile = new File(context.getCacheDir(), "HttpResponseCache");
        // 1024·1024·10 = 10,485,760 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10L);

        CacheInterceptor cacheInterceptor = new CacheInterceptor();

        // 初始化okHttpClient
        builder = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(chain -> {
                // The system property "wechat.api.url", when set, points WeChat's sign-in API
                // (WXHttpService's absolute api.weixin.qq.com addresses) at another server.
                HttpUrl weChatApi = HttpUrl.parse(System.getProperty("wechat.api.url", ""));
                // HttpUrl.parse returns null for the empty default or for any value that is not an
                // http or https URL, which leaves requests untouched.
                HttpUrl url = chain.request().url();
                if (weChatApi != null && "api.weixin.qq.com".equals(url.host())) {
                    // Only the scheme, host and port are replaced; the path and query of the
                    // original request stay as they were.
                    url = url.newBuilder().scheme(weChatApi.scheme()).host(weChatApi.host()).port(weChatApi.port()).build();
                }
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .addInterceptor(new HeaderInterceptor())
            .addInterceptor(new CommonParamsInterceptor())
            .cache(cache);

        // Added after the others, so it runs last among the application interceptors and sees the
        // request as they left it.
        builder.addInterceptor(new LogInterceptor());
    }

    public OkHttpClient getClient() {
        return null == builder ? null : builder.build();
    }
}
