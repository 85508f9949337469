package app.net.interceptor;

import java.io.IOException;

import app.util.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkConnected()) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();
        }

        //添加自定义的 CacheControl 请求头，使用自定义的缓存策略
        Response response = chain.proceed(request);
        // 60·60·24·30 = 2,592,000 seconds, the max-stale written on offline responses.
        int maxStale = 60 * 60 * 24 * 30; // 无网络时，缓存最多保留30天
        String cache;
        // Connectivity is checked again after the call, so the branch follows the state at this
        // point, not the state when the request was built.
        if (NetworkUtils.isNetworkConnected()) {
            cache = request.cacheControl().toString();
            response = response.newBuilder().removeHeader("Pragma").build();
        } else {
            response = response.newBuilder().removeHeader("Pragma").build();
            cache = "public, only-if-cached, max-stale=" + maxStale;
        }

        return response.newBuilder()
            .header("Cache-Control", cache)
            .build();
    }
}
