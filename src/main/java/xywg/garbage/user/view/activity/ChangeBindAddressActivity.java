/*
 * Shows a ChangeBindAddressFragment and passes it, with a ChangeVillageBean unpacked from the
 * intent, to a ChangeVillagePresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ChangeVillagePresenter;
import xywg.garbage.user.net.bean.ChangeVillageBean;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.ChangeBindAddressFragment;

public class ChangeBindAddressActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A fragment restored after recreation is reused. Only a fresh start creates one.
        ChangeBindAddressFragment fragment = (ChangeBindAddressFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ChangeBindAddressFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Expects a ChangeVillageBean under key_bean. If none is present this is null, and the
        // presenter receives it unchanged.
        ChangeVillageBean bean = getIntent().getParcelableExtra("key_bean");
        ChangeVillagePresenter presenter = new ChangeVillagePresenter(this, bean, fragment);
    }
}
