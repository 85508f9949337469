package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ReceiveAddressListFragment;
import xywg.garbage.user.presenter2.AddressListPresenter;
import xywg.garbage.user.util.NavigationUtil;

//收货地址列表
public class ReceiveAddressListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        ReceiveAddressListFragment fragment = (ReceiveAddressListFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ReceiveAddressListFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // "key_item_id" is the address already chosen by the caller; -1 when none is chosen, and
        // the list then selects its first address.
        int addressId = getIntent().getIntExtra("key_item_id", -1);
        new AddressListPresenter(this, addressId, fragment);
    }
}
