/*
 * Shows an ApplyQrCodeFragment driven by a MinePresenter. Each time the screen resumes, it posts
 * an EventBusRefreshApplyListBean on the default EventBus for any subscriber of that event type.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.MinePresenter;
import xywg.garbage.user.net.bean.EventBusRefreshApplyListBean;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.ApplyQrCodeFragment;

//收集码列表
public class ApplyQrCodeListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of stacking a new one.
        ApplyQrCodeFragment fragment = (ApplyQrCodeFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ApplyQrCodeFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        MinePresenter presenter = new MinePresenter(this, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first launch, then again on each return from another
        // screen.
        EventBus.getDefault().post(new EventBusRefreshApplyListBean("refresh apply qr code list"));
    }
}
