/*
 * Settings page with logout, agreement and policy entries, cache size and clearing, the version,
 * and a push toggle. Clicks on logout, agreement, policy and clear cache all go to
 * SettingPagePresenter, which calls back showClearCacheDialog, showCacheSize, showVersion and
 * openWebPage. Login state is read from the saved token in preferences. Without a token the logout
 * text is hidden and the push row is removed. The push switch saves push_status as 1 or 0 and
 * sends the same value through presenter.loadData.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import xywg.garbage.user.R;
import xywg.garbage.user.common.FileUtils;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.contract.FormView;
import xywg.garbage.user.presenter2.SettingPagePresenter;
import xywg.garbage.user.util.FileSizeUtil;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * 系统设置页面
 */
public class SystemSettingFragment extends BaseFragment implements FormView {

    private View rootView;
    private SettingPagePresenter presenter;
    private TextView logoutText;
    private TextView versionText;
    private TextView cacheText;
    private RelativeLayout protocolLayout;
    private RelativeLayout policyLayout;
    private RelativeLayout clearCacheLayout;
    private Switch pushSwitch;
    private RelativeLayout switchPushLayout;
    /**
     * Set in initData. The switch listener writes through it, so it must be set before the switch
     * is first toggled.
     */
    private SPUtil spUtil;

    /**
     * 设置推送状态
     */
    private void setPushStatus(int pushStatus) {
        // Sends 1 for on and 0 for off.
        presenter.loadData(pushStatus);
    }

    public static SystemSettingFragment newInstance() {
        return new SystemSettingFragment();
    }


    @Override
    public void showClearCacheDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_tip));
        builder.setContent("确认清除缓存？");
        builder.setLeftText(getString(R.string.dialog_cancel));
        builder.setRightText(getString(R.string.dialog_sure));
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                // Deletes the cache directory recursively, then calls presenter.start again, the
                // same call loadData makes, and then shows the success message.
                FileSizeUtil.deleteRecursively(FileUtils.getGarbageDir());
                presenter.start();
                onMessage("清除成功");
            }
        });
        builder.build().show();
    }

    @Override
    public void showCacheSize(String cacheSize) {
        cacheText.setText(cacheSize);
    }

    @Override
    protected void initViews() {
        logoutText = rootView.findViewById(R.id.out_login_txt);
        protocolLayout = rootView.findViewById(R.id.protocol_layout);
        policyLayout =rootView.findViewById(R.id.policy_layout);
        versionText = rootView.findViewById(R.id.version_txt);
        cacheText =rootView.findViewById(R.id.cache_txt);
        clearCacheLayout = rootView.findViewById(R.id.clear_cache_layout);
        switchPushLayout = rootView.findViewById(R.id.switch_push_layout);
        pushSwitch = rootView.findViewById(R.id.switch_push);
        // This listener is attached in initViews, before initData restores the saved state.
        // setChecked fires it only when the state changes, so a saved 1 makes initData write 1
        // back and call the presenter.
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                spUtil.put("push_status",(isChecked?1:0));
                setPushStatus((isChecked?1:0));
            }
        });
    }

    @Override
    protected void initData() {
        logoutText.setOnClickListener(presenter);
        protocolLayout.setOnClickListener(presenter);
        policyLayout.setOnClickListener(presenter);
        clearCacheLayout.setOnClickListener(presenter);
        spUtil = SPUtil.getInstance("sp_file_name");
        String xAuthToken = spUtil.getString("request_header_token");
        // INVISIBLE keeps the logout text's space in the layout, while GONE removes the push row's
        // space.
        logoutText.setVisibility(TextUtils.isEmpty(xAuthToken)?View.INVISIBLE:View.VISIBLE);
        switchPushLayout.setVisibility(TextUtils.isEmpty(xAuthToken)?View.GONE:View.VISIBLE);
        if(!TextUtils.isEmpty(xAuthToken)){
            // Only the value 1 turns the switch on; any other value leaves it off.
            int pushStatus = spUtil.getInt("push_status");
            if(pushStatus == 1){
                pushSwitch.setChecked(true);
            }else{
                pushSwitch.setChecked(false);
            }
        }
    }

    /**
     * Left empty; a finished push update changes nothing on this page.
     */
    @Override
    public void onPushStatusUpdated() {

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_system_setting, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(SettingPagePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openWebPage(String url) {
        Intent intent = new Intent(activity,WebViewHaveTitleActivity.class);
        intent.putExtra("web_view_url",url);
        startActivity(intent);
    }

    @Override
    public void showVersion(String version) {
        versionText.setText(version);
    }
}
