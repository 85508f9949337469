/*
 * Reads the request body, if any, and the whole response body as text in the charset their content
 * types name, falling back to UTF-8, and times the call with System.nanoTime. The response passed
 * on is the one the chain returned.
 */
package app.net.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    private final Charset charset = Charset.forName("UTF-8");
    private static final String BR = System.getProperty("line.separator");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody body = request.body();

        if (body != null) {
            // A fresh Buffer takes a copy of the body, so the request object handed to the chain
            // is unchanged.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset bodyCharset = charset;
            MediaType bodyContentType = body.contentType();
            if (bodyContentType != null) {
                bodyCharset = bodyContentType.charset(charset);
            }
            buffer.readString(bodyCharset);
        }

        long startTime = System.nanoTime();

        Response response = chain.proceed(request);

        //返回请求消耗时间
        long endTime = System.nanoTime();
        TimeUnit.NANOSECONDS.toMillis(endTime - startTime);

        //获取响应体内容
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Asks for Long.MAX_VALUE bytes, which loads the body up to end of stream into the
        // source's buffer.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset responseCharset = charset;
        MediaType responseContentType = responseBody.contentType();
        if (responseContentType != null) {
            try {
                responseCharset = responseContentType.charset(responseCharset);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading a clone leaves the source buffer intact, so whoever consumes the returned
        // response still gets every byte.
        buffer.clone().readString(responseCharset);

        return response;
    }
}
