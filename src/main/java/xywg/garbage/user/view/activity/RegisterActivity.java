/*
 * Hosts the registration screen. The shared single-container layout is inflated, a
 * RegisterFragment is placed in it, and the fragment is passed to a new RegisterPresenter, which
 * is not stored here.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.RegisterFragment;
import xywg.garbage.user.presenter2.RegisterPresenter;
import xywg.garbage.user.util.NavigationUtil;

//注册
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the fragment transaction, which needs the R.id.common_fragment
        // container from this layout.
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = RegisterFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Needs no intent extras.
        new RegisterPresenter(this, fragment);
    }
}
