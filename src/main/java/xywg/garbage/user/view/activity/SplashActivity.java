/*
 * Builds the first screen from the shared single-container layout: a SplashFragment goes into it
 * and is handed to a new SplashPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.SplashFragment;
import xywg.garbage.user.presenter2.SplashPresenter;
import xywg.garbage.user.util.NavigationUtil;

/**
 * The launcher: hosts SplashFragment and sets SplashPresenter going.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        SplashFragment fragment = (SplashFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // After a recreation the restored fragment is reused, so no second splash is stacked in
        // the container.
        if (fragment == null) {
            fragment = SplashFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        new SplashPresenter(this, fragment);
    }
}
