/*
 * Shows an ApplyReserveFragment in the common container with a DeliveryPresenter attached. No
 * intent extras are read.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.DeliveryPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.ApplyReserveFragment;

//收集码申请
public class ApplyQrCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Checking for an existing fragment first avoids adding a duplicate after recreation.
        ApplyReserveFragment fragment = (ApplyReserveFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ApplyReserveFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Gets just the activity and the fragment.
        DeliveryPresenter presenter = new DeliveryPresenter(this, fragment);
    }
}
