/*
 * Turns any throwable from a network call into an ApiError carrying a numeric code, a string
 * resource id and the text that id resolves to. HTTP failures keep their status code and get a
 * message picked per status. Connection, TLS handshake and JSON parsing failures get the fixed
 * codes 1001, 1002 and 1003, and anything else gets 1000. Every message is read through the
 * context returned by AppContextHolder, so that holder must already have a context when toApiError
 * is called.
 */
package app.net.error;

import app.resource.strings.StringIds;
import app.util.AppContextHolder;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * <p>Description: 错误统一处理</p>
 */
public class NetworkErrorHandler {

    /**
     * 将异常转换成{@link ApiError}
     *
     * @param throwable 异常信息
     * @return {@link ApiError}
     */
    public static ApiError toApiError(Throwable throwable) {
        ApiError apiError = new ApiError();
        int messageResId;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // For example, a 404 yields code 404 with network_not_found, while an unlisted status
            // such as 418 falls to the default and yields code 418 with network_error.
            switch (httpException.code()) {
                case 400:
                    messageResId = StringIds.network_error_request;
                    break;
                case 401:
                    messageResId = StringIds.network_unauthorized;
                    break;
                case 403:
                    messageResId = StringIds.network_forbidden;
                    break;
                case 404:
                    messageResId = StringIds.network_not_found;
                    break;
                case 405:
                    messageResId = StringIds.network_method_not_support;
                    break;
                case 408:
                    messageResId = StringIds.network_timeout;
                    break;
                case 413:
                    messageResId = StringIds.network_request_large;
                    break;
                case 414:
                    messageResId = StringIds.network_uri_long;
                    break;
                case 500:
                    messageResId = StringIds.network_server_error;
                    break;
                case 502:
                    messageResId = StringIds.network_gateway_error;
                    break;
                case 503:
                    messageResId = StringIds.network_service_unavailable;
                    break;
                case 504:
                    messageResId = StringIds.network_gateway_timeout;
                    break;
                case 505:
                    messageResId = StringIds.network_http_not_support;
                    break;
                // The default covers every status not listed above, and the raw status is still
                // stored below.
                default:
                    messageResId = StringIds.network_error;
                    break;
            }
            // The stored code is the real HTTP status rather than a value tied to the chosen
            // message, so the status survives even when the default message is used.
            apiError.setCode(httpException.code());
            apiError.setMessageResId(messageResId);
            apiError.setMessage(AppContextHolder.getContext().getResources().getString(messageResId));

        } else if (throwable instanceof ConnectException) {
            // The fixed codes 1000 to 1003 have four digits, so they cannot equal a three-digit
            // HTTP status stored by the first branch.
            apiError.setCode(1001);
            apiError.setMessageResId(StringIds.un_connect_error);
            apiError.setMessage(AppContextHolder.getContext().getResources().getString(StringIds.un_connect_error));

        } else if (throwable instanceof SSLHandshakeException) {
            apiError.setCode(1002);
            apiError.setMessageResId(StringIds.ssl_error);
            apiError.setMessage(AppContextHolder.getContext().getResources().getString(StringIds.ssl_error));

        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            apiError.setCode(1003);
            apiError.setMessageResId(StringIds.parse_error);
            apiError.setMessage(AppContextHolder.getContext().getResources().getString(StringIds.parse_error));

        } else {
            apiError.setCode(1000);
            apiError.setMessageResId(StringIds.unknown_error);
            apiError.setMessage(AppContextHolder.getContext().getResources().getString(StringIds.unknown_error));
        }

        return apiError;
    }
}
