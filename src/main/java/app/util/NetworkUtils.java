package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <pre>
 *     desc  : utils about network
 * </pre>
 */
public final class NetworkUtils {

    /**
     * Returns null when the connectivity service or an active network is missing.
     */
    private static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    /**
     * Return whether network is connected.
     * <br>
     * {@code <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>}
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getNetworkInfo();
        // A missing active network counts as not connected.
        return info != null && info.isConnected();
    }

}
