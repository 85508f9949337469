package app.net.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the parameter every call of the app carries, isApp=1, to the query when it is missing.
 */
public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().queryParameter("isApp") == null) {
            HttpUrl url = request.url().newBuilder().addQueryParameter("isApp", "1").build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
