/*
 * System settings screen. A SystemSettingFragment is placed in common_fragment and handed, with
 * this activity, to a SettingPagePresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.SettingPagePresenter;
import xywg.garbage.user.fragment.SystemSettingFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MySystemSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        SystemSettingFragment systemSettingFragment = (SystemSettingFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // When the FragmentManager has restored a SystemSettingFragment, that one is kept.
        // Otherwise a new one is created and inserted before the presenter is built.
        if (systemSettingFragment == null) {
            systemSettingFragment = SystemSettingFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), systemSettingFragment, R.id.common_fragment);
        }

        // set presenter
        SettingPagePresenter presenter = new SettingPagePresenter(MySystemSettingActivity.this, systemSettingFragment);
    }//end method

}
