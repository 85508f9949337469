package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file per name, shared by every caller of that name.
 */
public class SPUtil {
    private static final Map<String, SPUtil> instances = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtil(String fileName) {
        sp = AppUtil.getApp().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(String fileName) {
        SPUtil spUtil = instances.get(fileName);
        if (spUtil == null) {
            spUtil = new SPUtil(fileName);
            instances.put(fileName, spUtil);
        }
        return spUtil;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * -1 when the key was never written.
     */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    /**
     * "" when the key was never written.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        remove(key, false);
    }

    /**
     * isCommit writes at once (commit); otherwise the write goes to disk in the background.
     */
    public void remove(String key, boolean isCommit) {
        if (isCommit) {
            sp.edit().remove(key).commit();
        } else {
            sp.edit().remove(key).apply();
        }
    }
}
