/*
 * Hosts the UnregisterCheckFragment in the common container and binds it to a CaptchaPresenter.
 * The screen's behaviour lives in the presenter and fragment rather than here.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.UnregisterCheckFragment;
import xywg.garbage.user.presenter2.CaptchaPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class UnregisterDoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        UnregisterCheckFragment fragment = (UnregisterCheckFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = UnregisterCheckFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // This class keeps no reference to the presenter; a new one is made each time the activity
        // is created.
        new CaptchaPresenter(this, fragment);
    }
}
