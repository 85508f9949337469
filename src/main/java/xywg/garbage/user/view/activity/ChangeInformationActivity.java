/*
 * Hosts a single-field profile edit screen. A ChangeInformationFragment sits in the common
 * container, and a ProfileEditPresenter receives the field type and the current text from the
 * launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ChangeInformationFragment;
import xywg.garbage.user.presenter2.ProfileEditPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ChangeInformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A fragment restored by the fragment manager after recreation is reused instead of adding
        // a duplicate.
        ChangeInformationFragment information = (ChangeInformationFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (information == null) {
            information = ChangeInformationFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), information, R.id.common_fragment);
        }
        // A missing "key_type" gives -1 and a missing "key_info" gives null; both go to the
        // presenter unvalidated.
        int infoType = getIntent().getIntExtra("key_type", -1);
        String nickName = getIntent().getStringExtra("key_info");
        // 中介
        new ProfileEditPresenter(this, infoType, nickName, information);
    }
}
