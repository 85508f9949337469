/*
 * Hosts the receiving-address edit screen. An EditAddressFragment goes in the common container,
 * and an AddressEditPresenter gets the AddressBean from the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.EditAddressFragment;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.presenter2.AddressEditPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class EditReceiveAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation instead of adding a second one.
        EditAddressFragment fragment = (EditAddressFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = EditAddressFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when the launcher sent no "key_bean".
        AddressBean currentAddress = getIntent().getParcelableExtra("key_bean");
        new AddressEditPresenter(this, currentAddress, fragment);
    }

}
