package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

/**
 * The envelope of every answer of the server: {"code": 200, "message": "...", "data": ...}.
 * Code 200 is success; code 401 means the token is missing or expired.
 */
public class BaseResultEntity<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_ERROR = 401;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenError() {
        return code == CODE_TOKEN_ERROR;
    }

    @Override
    public String toString() {
        return "BaseResultEntity{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
