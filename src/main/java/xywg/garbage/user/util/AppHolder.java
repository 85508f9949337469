package xywg.garbage.user.util;

import android.app.Application;
import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

/**
 * The application for util code that has no Context of its own: the one MyApplication registers
 * with RxRetrofitApp.init in onCreate.
 */
public final class AppHolder {

    public static Application getApp() {
        return RxRetrofitApp.getApplication();
    }

    public static Context getContext() {
        return getApp().getApplicationContext();
    }
}
