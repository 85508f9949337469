/*
 * Account deletion prompt: taps on the prompt text go to the presenter. Within this class, the
 * confirmation dialog's right button is the only place that calls submitAgreement. setPresenter
 * must run before initData, or the prompt text gets a null click listener.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.contract.PointsView;
import xywg.garbage.user.presenter2.PromptAgreePresenter;

/**
 * Screen shown before deleting the account. Taps on the prompt view go to the presenter, and
 * showUnregisterConfirmDialog asks for confirmation before anything is submitted.
 */
public class UnregisterInfoFragment extends BaseFragment implements PointsView {
    private PromptAgreePresenter presenter;
    private View rootView;
    private TextView agreeText;

    public static UnregisterInfoFragment newInstance() {
        return new UnregisterInfoFragment();
    }

    @Override
    protected void initViews() {
        agreeText = rootView.findViewById(R.id.prompt_agree);
    }

    @Override
    protected void initData() {
        agreeText.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Without a presenter nothing starts, and the prompt only shows its layout text.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void showUnregisterConfirmDialog() {
        // The left and middle buttons have empty handlers, so only the right button triggers the
        // submission. Whether the dialog closes on any button is left to CommonDialog.
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setTitle("注销账号");
        builder.setContent("确认要注销账号吗，注销后将不可恢复？");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                presenter.submitAgreement();
            }
        });
        builder.build().show();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_user_unregister_info, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(PromptAgreePresenter presenter) {
        // A null presenter is ignored, so any earlier one is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
