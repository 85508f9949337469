/*
 * Handles the account-unregistration prompt. The agree button asks the view for a confirmation
 * dialog, and submitAgreement() sends the unregister request for the stored user id. The response
 * shows its message as a toast and turns off the view's loading state.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.View;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PointsView;
import xywg.garbage.user.contract.PromptAgreeView;
import xywg.garbage.user.request.UserUnregisterRequests;
import xywg.garbage.user.util.ToastUtil;

public class PromptAgreePresenter extends BasePresenter implements PromptAgreeView, View.OnClickListener {

    private UserUnregisterRequests model;
    private PointsView view;

    public PromptAgreePresenter(Context context, PointsView view) {
        super(context);
        this.view = view;
        view.setPresenter(this);
        if (model == null) {
            model = new UserUnregisterRequests(context);
        }
    }


    @Override
    public void start() {
    }

    /**
     * 提交同意后的回调
     */
    private HttpOnNextListener<BaseResultEntity<Object>> agreeListener ;{
        // Assigned in an instance initializer, which runs before the constructor body, so the
        // listener exists before any call to submitAgreement().
        agreeListener= new HttpOnNextListener<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> o) {
                if (o != null) {
                    ToastUtil.showShortToast(o.getMessage());
                }
               // Runs even when the response is null, so the loading state is cleared after every
               // onNext.
               view.onLoadingChanged(false);
            }
        };
    }

    public void submitAgreement(){
        // The int user id from spUtil is sent as a decimal string.
        model.unregisterUser(agreeListener,String.valueOf(spUtil.getInt("user_id")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prompt_agree:
                view.showUnregisterConfirmDialog();
                break;
        }
    }
}
