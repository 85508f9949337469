/*
 * Hosts a BindPersonalInfoFragment and passes it, with a person id and phone number from the
 * intent, to a BindHousePresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.BindHousePresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.BindPersonalInfoFragment;

/**
 ** 个人信息
 **/
public class BindPersonInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The lookup keeps any fragment the manager restored. A new one is made only when it
        // returns null.
        BindPersonalInfoFragment fragment = (BindPersonalInfoFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = BindPersonalInfoFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // personId falls back to -1 and phoneNumber to null when their extras are missing.
        int personId = getIntent().getIntExtra("key_person_id", -1);
        String phoneNumber = getIntent().getStringExtra("key_phone_number");
        BindHousePresenter bindHousePresenter = new BindHousePresenter(this, personId, phoneNumber,  fragment);
    }
}
