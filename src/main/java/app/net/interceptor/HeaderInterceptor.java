/*
 * Reads the stored token on every request, so a token saved or cleared after login applies to the
 * next call without rebuilding the OkHttp client.
 */
package app.net.interceptor;

import android.text.TextUtils;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the token that login stored ("request_header_token") as the X-Auth-Token header.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPUtil.getInstance("sp_file_name").getString("request_header_token");
        // A token that was never written comes back as "", so the request then goes out without
        // the header.
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any X-Auth-Token the request already carried instead of adding a
            // second one.
            request = request.newBuilder().header("X-Auth-Token", token).build();
        }
        return chain.proceed(request);
    }
}
