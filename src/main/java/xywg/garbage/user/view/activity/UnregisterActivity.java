/*
 * Hosts the UnregisterInfoFragment in the common container, reusing a restored instance if
 * present. It binds that fragment to a PromptAgreePresenter created with this activity.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.UnregisterInfoFragment;
import xywg.garbage.user.presenter2.PromptAgreePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class UnregisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The fragment is looked up before it is created, so that recreation after rotation or
        // process restore does not add a duplicate.
        UnregisterInfoFragment fragment = (UnregisterInfoFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = UnregisterInfoFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        new PromptAgreePresenter(this, fragment);
    }
}
