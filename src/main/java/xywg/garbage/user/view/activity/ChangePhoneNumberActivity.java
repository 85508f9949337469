/*
 * Hosts the phone-number change screen by pairing a ChangePhoneNumberFragment in the common
 * container with a VerifyCodePresenter; no intent extras are read.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ChangePhoneNumberFragment;
import xywg.garbage.user.presenter2.VerifyCodePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ChangePhoneNumberActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A fragment restored after recreation is reused; only a first launch creates and adds
        // one.
        ChangePhoneNumberFragment information = (ChangePhoneNumberFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (information == null) {
            information = ChangePhoneNumberFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), information, R.id.common_fragment);
        }
        // Built on every onCreate, so after recreation a fresh presenter is paired with the
        // restored fragment.
        new VerifyCodePresenter(this, information);
    }
}
