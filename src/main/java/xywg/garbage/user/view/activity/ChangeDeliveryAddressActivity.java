/*
 * Hosts the delivery-address editing screen: it inflates the shared single-container layout,
 * places a WriteAddressFragment in it and wires that fragment to a DeliveryAddressPresenter,
 * together with the DeliveryInfoBean sent by the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.WriteAddressFragment;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.presenter2.DeliveryAddressPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ChangeDeliveryAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // created only when none is found; adding one unconditionally would stack a second copy in
        // the container.
        WriteAddressFragment fragment = (WriteAddressFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = WriteAddressFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // This is null when the launcher sent no "key_bean"; it is passed on unchecked.
        DeliveryInfoBean currentBean = getIntent().getParcelableExtra("key_bean");
        new DeliveryAddressPresenter(this, currentBean, fragment);
    }

}
