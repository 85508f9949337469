/*
 * Shows an AllServicesFragment in the common container, driven by a ServiceModelPresenter. Nothing
 * is read from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ServiceModelPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.AllServicesFragment;

//全部服务
public class AllServiceModuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // An existing fragment at common_fragment is reused instead of adding another copy.
        AllServicesFragment fragment = (AllServicesFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = AllServicesFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Receives only the activity and the fragment.
        ServiceModelPresenter serviceModelPresenter = new ServiceModelPresenter(this, fragment);
    }
}
