/*
 * Invitation code screen. A MyInvitationCodeFragment fills common_fragment, and an
 * InviteSharePresenter is built from the activity, the UserInfoBean that came with the intent and
 * the fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.InviteSharePresenter;
import xywg.garbage.user.fragment.MyInvitationCodeFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyInvitationCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyInvitationCodeFragment fragment = (MyInvitationCodeFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Reuses a restored fragment and creates and inserts one only when the container holds
        // none.
        if (fragment == null) {
            fragment = MyInvitationCodeFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when the starter put no key_bean extra; the value is handed on as is.
        UserInfoBean userInfoBean = getIntent().getParcelableExtra("key_bean");
        // set presenter
        InviteSharePresenter presenter = new InviteSharePresenter(MyInvitationCodeActivity.this, userInfoBean, fragment);
    }//end method

}
