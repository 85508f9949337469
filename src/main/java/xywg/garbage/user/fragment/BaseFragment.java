/*
 * Shared base for the app's fragments: it stores the host activity on attach and, in onCreateView,
 * calls the subclass hooks createView, initViews, initData and loadData in that order. Subclasses
 * rely on that order, keeping their inflated root from createView so initViews can find child
 * views. It also implements the shared Listener by showing toast messages and, in
 * onLoadingChanged, logging the user out and returning to the login screen.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.LoadingDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import xywg.garbage.user.MyApplication;
import xywg.garbage.user.R;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.common2.Listener;
import xywg.garbage.user.view.activity.LoginActivity;

/**
 * 基类
 */
public abstract class BaseFragment extends Fragment implements Listener {
    /**
     * Set in onAttach from the context and null before attach, so code that uses it has to run
     * after attaching.
     */
    public Activity activity;
    private LoadingDialog loadingDialog;

    /**
     * 显示提示信息
     */
    @Override
    public void onMessage(String message) {
        ToastUtil.showShortToast(message);
    }

    /**
     * 隐藏等待框
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            // Cleared so that a second call does nothing.
            loadingDialog = null;
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 创建View
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is taken to be an Activity; any other context makes this cast fail.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView must return the inflated root; the other three hooks run against it before it
        // is returned to the framework.
        View rootView = createView(inflater, container);
        initViews();
        initData();
        loadData();
        return rootView;
    }

    /**
     * 清除登录信息并跳转到登录页
     */
    @Override
    public void onLoadingChanged(boolean event) {
        // The token-error toast shows only when event is true; the logout below runs either way.
        if (event) {
            onMessage(getString(R.string.token_error));
        }
        //logout
        SPUtil spUtil = SPUtil.getInstance("sp_file_name");
        // Clears the token and every cached user and housing field from the shared preference
        // file.
        spUtil.remove("request_header_token");
        spUtil.remove("user_name");
        spUtil.remove("user_id");
        spUtil.remove("user_code");
        spUtil.remove("user_phone");
        spUtil.remove("user_invitation_code");
        spUtil.remove("user_village_name");
        spUtil.remove("user_village_id");
        spUtil.remove("user_building_number_id");
        spUtil.remove("user_building_number_name");
        spUtil.remove("user_house_name");

        spUtil.remove("user_village_type");
        //autoLogin
        spUtil = SPUtil.getInstance("sp_file_name");
        // Turns off auto login and removes the token again through the overload taking a true
        // flag, then closes all activities and opens the login page.
        spUtil.put("is_auto_login", false);
        spUtil.remove("request_header_token", true);
        ((MyApplication) activity.getApplication()).finishAllActivities();
        startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.activity_login_start_in, R.anim.activity_login_start_out);
    }

}
