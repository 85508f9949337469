/*
 * Application class that follows every activity through lifecycle callbacks, keeping a list of
 * activities not yet destroyed and a count of started ones. onCreate registers those callbacks,
 * initialises the Retrofit library, sets the HTTP base URL and subscribes to EventBus. A
 * token-error event on the bus leads to handleTokenError, which clears the stored login state,
 * finishes the tracked activities and opens LoginActivity. When the started count falls to zero,
 * the stored push status is copied into the promotion flag.
 */
package xywg.garbage.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.EventBusTokenErrorBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.net.retrofit.HttpClient;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.net.bean.EventBusShowActivityDialogBean;
import xywg.garbage.user.view.activity.LoginActivity;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped activities. It stays at least 1 while switching screens, because the
     * new activity starts before the old one stops.
     */
    private int activityCount = 0;
    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so it holds the activities
     * not yet destroyed.
     */
    private List<Activity> activities = new ArrayList<>();

    private void setupStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * finish() only requests the close; each entry leaves the list later, in onActivityDestroyed,
     * so this loop does not change the list it walks.
     */
    public void finishAllActivities() {
        if (activities != null && !activities.isEmpty()) {
            for (Activity activity : activities) {
                if (activity != null && !activity.isFinishing()) activity.finish();
            }
        }
    }

    /**
     * The auto-login flag and token are cleared before LoginActivity starts, and the old
     * activities are finished first so none stay behind the login screen.
     */
    public void handleTokenError(boolean toastMsg) {
        if (toastMsg) ToastUtil.showShortToast(getString(R.string.token_error));
        SPUtil sp = SPUtil.getInstance("sp_file_name");
        sp.put("is_auto_login", false);
        sp.remove("request_header_token", true);
        finishAllActivities();

        Intent intent = new Intent(MyApplication.this, LoginActivity.class);
        // Started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super, since MultiDex needs the attached base context to load the secondary
        // dex files.
        MultiDex.install(this);
    }

    public boolean isAppInForeground() {
        return activityCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // A count of 1 here means MainActivity is the last started activity and is now stopping,
        // so the dialog event goes out before the count drops to 0.
        if (activity.getComponentName().toString().contains("MainActivity")) {
            if (activityCount == 1) {
                EventBusShowActivityDialogBean eventBusShowActivityDialogBean = new EventBusShowActivityDialogBean("can show dialog");
                EventBus.getDefault().post(eventBusShowActivityDialogBean);
            }
        }

        --activityCount;
        if (activityCount == 0) { // 应用处于后台或退出
            SPUtil sp = SPUtil.getInstance("sp_file_name");
            try {
                // Example: push_status 0 sets is_show_promotion to false; 1 or any other value
                // sets it to true.
                if (sp.getInt("push_status") == 0) {
                    // 通知并未开启
                    sp.put("is_show_promotion", false);
                } else {
                    // 通知已经开启
                    sp.put("is_show_promotion", true);
                }
            } catch (Exception e) {
                // 读取有问题就默认开启就可以了
                sp.put("push_status", 1);
                sp.put("is_show_promotion", true);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so every activity created afterwards is tracked.
        registerActivityLifecycleCallbacks(this);
        setupStrictMode();
        // 初始化retrofit库
        RxRetrofitApp.init(this, false);

        HttpClient.getInstance().setBaseUrl("https://www.recycle-service.example/");

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusTokenErrorBean eventBusTokenErrorBean) {
        handleTokenError(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }
}
