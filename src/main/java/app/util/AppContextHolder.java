package app.util;

import android.app.Application;
import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

/**
 * The application that app.* works in: the one MyApplication registers with RxRetrofitApp.init.
 */
public final class AppContextHolder {

    public static Application getApp() {
        return RxRetrofitApp.getApplication();
    }

    public static Context getContext() {
        return getApp().getApplicationContext();
    }
}
