/*
 * Plain object whose setters NetworkErrorHandler calls with a code, message id and message text.
 */
package app.net.error;

public class ApiError {

    public ApiError() {
    }

    public void setCode(int code) {
    }

    public void setMessageResId(int messageResId) {
    }

    public void setMessage(String message) {
    }
}
