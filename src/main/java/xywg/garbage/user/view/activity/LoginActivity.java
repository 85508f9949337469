/*
 * Shows the login screen. It places a LoginFragment in the common_fragment container and builds a
 * LoginPresenter that receives this activity and that fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.LoginPresenter;
import xywg.garbage.user.fragment.LoginFragment;
import xywg.garbage.user.util.NavigationUtil;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A fragment restored by the FragmentManager after recreation is reused. Only when none is
        // found is a new LoginFragment created and inserted, so the presenter gets the instance
        // that is actually on screen.
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), loginFragment, R.id.common_fragment);
        }
        // set presenter
        LoginPresenter presenter = new LoginPresenter(this, loginFragment);
    }//end method

}
