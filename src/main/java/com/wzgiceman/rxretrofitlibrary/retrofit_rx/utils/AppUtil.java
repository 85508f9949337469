/*
 * Hands library helpers such as SPUtil the application that RxRetrofitApp.init stored; this is
 * null before init runs.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.app.Application;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

public class AppUtil {

    public static Application getApp() {
        return RxRetrofitApp.getApplication();
    }
}
