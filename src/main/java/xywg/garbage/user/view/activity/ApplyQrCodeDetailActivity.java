/*
 * Hosts an ApplyQrCodeDetailFragment and passes it, with a QrCodeDetailBean unpacked from the
 * intent, to a QrCodeDetailPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.QrCodeDetailPresenter;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.ApplyQrCodeDetailFragment;

//收集码详情
public class ApplyQrCodeDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A new fragment is created only when the manager has none restored at common_fragment.
        ApplyQrCodeDetailFragment fragment = (ApplyQrCodeDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ApplyQrCodeDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // The caller must put a QrCodeDetailBean under key_bean. Without it this returns null, and
        // that null reaches the presenter.
        QrCodeDetailBean dataBean = getIntent().getParcelableExtra("key_bean");
        QrCodeDetailPresenter presenter = new QrCodeDetailPresenter(this, dataBean, fragment);
    }
}
