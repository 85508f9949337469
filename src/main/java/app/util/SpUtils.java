/*
 * Caches one SharedPreferences wrapper per file name in a static map, treating a null or
 * whitespace-only name as "spUtils", and reads string values through it.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

@SuppressLint("ApplySharedPref")
public final class SpUtils {

    private final static SimpleArrayMap<String, SpUtils> cache = new SimpleArrayMap<>();
    private SharedPreferences sharedPreferences;

    private SpUtils(String spName, int mode) {
        sharedPreferences = AppContextHolder.getApp().getSharedPreferences(spName, mode);
    }

    /**
     * 根据文件名获取私有模式的SP
     *
     * @param spName 文件名
     * @return SpUtils
     */
    public static SpUtils getInstance(String spName) {
        return getInstance(spName, Context.MODE_PRIVATE);
    }

    /**
     * 根据文件名获取SP，文件名为空时使用默认的SP
     *
     * @param spName 文件名
     * @return SpUtils
     */
    public static SpUtils getInstance(String spName, int mode) {
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        // The key is the name alone, so a later call with the same name but a different mode
        // returns the wrapper opened with the first mode.
        SpUtils mSpUtils = cache.get(spName);
        if (mSpUtils == null) {
            mSpUtils = new SpUtils(spName, mode);
            cache.put(spName, mSpUtils);
        }
        return mSpUtils;
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        // Example: "  " has only whitespace, so the loop finishes and the name falls back; for "
        // a" the loop returns false on reaching 'a'.
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the file has no entry for key.
        return sharedPreferences.getString(key, defaultValue);
    }
}
