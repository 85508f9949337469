/*
 * Launch screen that carries out what SplashPresenter asks for. It shows an update dialog after
 * asking for storage permissions, shows a privacy dialog whose choices go to the presenter, and
 * opens login, main or a web page. Login and main finish the activity. It looks up no views; the
 * layout is only inflated.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.common.dialog.PrivacyPromptDialog;
import xywg.garbage.user.contract.VersionView;
import xywg.garbage.user.presenter2.SplashPresenter;
import xywg.garbage.user.net.bean.VersionBean;
import xywg.garbage.user.util.Logger;
import xywg.garbage.user.view.activity.LoginActivity;
import xywg.garbage.user.view.activity.MainActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * 启动界面
 */
public class SplashFragment extends BaseFragment implements VersionView {

    private View rootView;
    private SplashPresenter presenter;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }


    /**
     * 升级提示
     */
    @Override
    public void showVersion(VersionBean versionBean) {
        // The update dialog appears whether or not both storage permissions are granted. If either
        // is refused, a prompt is shown as well.
        new RxPermissions(activity).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(aBoolean -> {
            if (aBoolean) {
                Logger.log("已经获得全部权限");
                showUpdateDialog(versionBean);
            } else {
                Logger.log("拒绝一个或一个以上权限");
                onMessage("请开启相关权限");
                showUpdateDialog(versionBean);
            }
        });

    }

    /**
     * 更新提示
     */
    private void showUpdateDialog(VersionBean versionBean){
        // The version is wrapped in a coloured font tag and rendered with Html.fromHtml. For
        // example, version "2.1" reads "发现新版本v2.1,是否更新？" with "v2.1" coloured.
        String message = "发现新版本" +"<font color='#00AF88'>v" + versionBean.getVersion() + "</font>,是否更新？";
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setContent(Html.fromHtml(message));
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                // The left button carries on into the app through the presenter.
                presenter.jumpToMain();
            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                // The right button opens the download URL with whatever handles ACTION_VIEW. A
                // null or empty URL does nothing, and this path never calls jumpToMain.
                String url = versionBean.getDownload_url();
                if(!TextUtils.isEmpty(url)){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        builder.build().show();
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    /**
     * 跳转到登录界面
     */
    @Override
    public void navigateToLogin() {
        // Finishing the splash activity stops Back from returning to it.
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * 跳转到主界面
     */
    @Override
    public void navigateToMain() {
        startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 跳转到webView
     */
    @Override
    public void openWebPage(String url) {
        Intent intent = new Intent(activity,WebViewHaveTitleActivity.class);
        intent.putExtra("web_view_url",url);
        startActivity(intent);
    }

    /**
     * 页面未结束时弹出隐私政策提示框
     */
    @Override
    public boolean showPrivacyPrompt() {
        // Shows nothing and returns false while the activity is finishing; otherwise it shows the
        // dialog and returns true.
        if(!activity.isFinishing()){
            PrivacyPromptDialog promptDialog = new PrivacyPromptDialog(activity);
            // The presenter receives the user's choice in the privacy dialog.
            promptDialog.setListener(presenter);
            promptDialog.show();
            return true;
        }
        return false;
    }
}
