/*
 * Holds the Context and a SPUtil key-value store that the presenters below read settings from;
 * isAutoLogin returns the stored auto-login flag.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

public class BasePresenter {
    public Context context;
    public SPUtil spUtil;

    public BasePresenter(Context context) {
        this.context = context;
        if (spUtil == null) {
            spUtil = SPUtil.getInstance("sp_file_name");
        }
    }

    public boolean isAutoLogin() {
        return spUtil.getBoolean("is_auto_login");
    }
}
