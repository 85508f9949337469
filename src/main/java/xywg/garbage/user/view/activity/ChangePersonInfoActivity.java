/*
 * Hosts the personal-info editing screen. It finds or creates the fragment, builds a
 * UserInfoPresenter with the UserInfoBean from the intent and keeps it in a field so that results
 * from activities started for a result can be forwarded to it.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ChangePersonalInfoFragment;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.UserInfoPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ChangePersonInfoActivity extends BaseActivity {
    /**
     * Assigned in onCreate, which runs before any onActivityResult delivery, so it is already set
     * when results arrive.
     */
    private UserInfoPresenter presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the presenter, so cancelled results are dropped here; the
        // presenter gets the request code and data but never the result code.
        if (resultCode == RESULT_OK) {
            presenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ChangePersonalInfoFragment fragment = (ChangePersonalInfoFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ChangePersonalInfoFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when the launcher sent no "key_bean".
        UserInfoBean currentInfoBean = getIntent().getParcelableExtra("key_bean");
        presenter = new UserInfoPresenter(this, currentInfoBean, fragment);
    }
}
