/*
 * Hosts the password recovery screen by pairing a FindBackPasswordFragment with a
 * FindPasswordPresenter; no intent extras are used.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.FindBackPasswordFragment;
import xywg.garbage.user.presenter2.FindPasswordPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class FindBackPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        FindBackPasswordFragment fragment = (FindBackPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = FindBackPasswordFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Built on every onCreate, so a recreated activity pairs a new presenter with the restored
        // fragment.
        new FindPasswordPresenter(this, fragment);
    }
}
