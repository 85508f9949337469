/*
 * Backs the settings page: start shows the app version and the size of the app's garbage
 * directory, clicks open a dialog or web pages, and loadData sends a push-status update whose
 * reply shows the server message and tells the view the update finished.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.common.FileUtils;
import xywg.garbage.user.contract.FormView;
import xywg.garbage.user.contract.SettingPresenter;
import xywg.garbage.user.request.PushRequest;
import xywg.garbage.user.util.FileSizeUtil;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.util.ToastUtil;

/**
 * 设置页面
 */

public class SettingPagePresenter extends BasePresenter implements SettingPresenter, View.OnClickListener {
    private FormView view;
    private PushRequest model;

    public SettingPagePresenter(Context context, FormView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new PushRequest(context);
        }
    }

    public void loadData(int action) {
        // action is sent as given; the reply goes to refreshListener.
        model.updatePushStatus(refreshListener, action);
    }

    private HttpOnNextListener<BaseResultEntity<Object>> refreshListener =
            new HttpOnNextListener<BaseResultEntity<Object>>() {
                @Override
                public void onNext(BaseResultEntity<Object> entity) {
                    // A null reply skips the toast, but view.onPushStatusUpdated() still runs either
                    // way.
                    if (entity != null) {
                        ToastUtil.showShortToast(entity.getMessage());
                    }
                    view.onPushStatusUpdated();
                }
            };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_layout:
                // Only the dialog is shown here; the presenter clears nothing itself.
                this.view.showClearCacheDialog();
                break;
            case R.id.protocol_layout:
                // Both document rows open fixed web pages through the view.
                this.view.openWebPage("https://www.garbage-service.example/garbage_h5/#/userProtocol");
                break;
            case R.id.policy_layout:
                this.view.openWebPage("https://www.garbage-service.example/garbage_h5/#/privacyPolicy");
                break;
            case R.id.out_login_txt:
                // The logout row only calls view.onLoadingChanged(false); no request is sent from
                // here.
                this.view.onLoadingChanged(false);
                break;
        }
    }

    @Override
    public void start() {
        view.showVersion(PriceFormatter2.getVersionName(context));
        // The size string is computed before start returns, on the calling thread.
        String pathSize = FileSizeUtil.getFormattedPathSize(FileUtils.getGarbageDir());
        // A blank size string leaves the cache label unchanged.
        if (!PriceFormatter2.isBlank(pathSize)) {
            view.showCacheSize(pathSize);
        }
    }
}
