/*
 * Decides where the splash screen goes. start() checks the stored privacy consent: with consent it
 * fetches version info, otherwise it asks the view to show the privacy prompt. The prompt
 * callbacks store the answer and then either close the page or go on to the version check. A newer
 * server version shows the update prompt; otherwise, and on error or a null response, jumpToMain()
 * waits two seconds and routes by the stored flags.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.os.Handler;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.common.dialog.PrivacyPromptDialog;
import xywg.garbage.user.contract.SplashContract;
import xywg.garbage.user.contract.VersionView;
import xywg.garbage.user.net.bean.VersionBean;
import xywg.garbage.user.request.VersionRequest;
import xywg.garbage.user.util.PriceFormatter2;

public class SplashPresenter extends BasePresenter implements SplashContract, PrivacyPromptDialog.PrivacyPromptListener {

    private VersionView view;

    private VersionRequest versionRepository;

    public SplashPresenter(Context context, VersionView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);

        if (versionRepository == null) {
            versionRepository = new VersionRequest(context);
        }
    }

    @Override
    public void onAgreeCancel() {
        // Storing false means the prompt appears again on the next launch.
        spUtil.put("isAgreePrivacy", false);
        view.closePage();
    }

    @Override
    public void onUserAgreementClick() {
        view.openWebPage("https://www.app-portal.example/garbage_h5/#/privacyPolicy");
    }

    @Override
    public void onAgree() {
        // Consent is saved before the version check, so later launches skip the prompt.
        spUtil.put("isAgreePrivacy", true);
        versionRepository.getVersion(versionListener);
    }

    @Override
    public void onPrivacyPolicyClick() {
        view.openWebPage("https://www.app-portal.example/garbage_h5/#/userProtocol");
    }

    @Override
    public void start() {
        // 已同意隐私协议时检查版本信息
        if (spUtil.getBoolean("isAgreePrivacy", false)) {
            versionRepository.getVersion(versionListener);
        } else {
            // If the view reports that no prompt was shown, routing goes ahead without a version
            // check.
            if (!view.showPrivacyPrompt()) {
                jumpToMain();
            }
        }
    }

    private HttpOnNextListener<VersionBean> versionListener = new HttpOnNextListener<VersionBean>() {
        @Override
        public void onNext(VersionBean version) {
            if (version == null) {
                jumpToMain();
                return;
            }

            // 是否显示绑定微信提醒
            if (version.getTipIsOn() != null) {
                // Stored as true only for "1"; a null value leaves the earlier setting untouched.
                spUtil.put("is_show_bind_wx_remind", "1".equals(version.getTipIsOn()));
            }

            // 检查服务器上是否有新版本
            if (PriceFormatter2.isServerVersionNewer(context, version)) {
                view.showVersion(version);
            } else {
                jumpToMain();
            }
        }
        @Override
        public void onError(Throwable e) {
            // A failed version request still moves on, so the splash screen never stays open.
            super.onError(e);
            jumpToMain();
        }
    };

    public void jumpToMain() {
        // Posts to the looper of the calling thread with a 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first launch always goes to login and clears the flag; later launches reach
                // main only when auto login is stored as true.
                if (spUtil.getBoolean("isFirstComeMainApp", true)) {//第一次进入app
                    view.navigateToLogin();
                    spUtil.put("isFirstComeMainApp", false);//第二次不在走这
                } else {
                    if (spUtil.getBoolean("is_auto_login", false)) {
                        view.navigateToMain();
                    } else {
                        view.navigateToLogin();
                    }
                }
            }
        }, 2000);
    }
}
