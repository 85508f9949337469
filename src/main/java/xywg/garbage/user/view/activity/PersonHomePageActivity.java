/*
 * Another person's home page. A PersonHomePageFragment is placed in common_fragment, and a
 * UserHomePresenter is built from the activity, the person id read from the intent and the
 * fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.UserHomePresenter;
import xywg.garbage.user.fragment.PersonHomePageFragment;
import xywg.garbage.user.util.NavigationUtil;

public class PersonHomePageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        PersonHomePageFragment fragment = (PersonHomePageFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // After a configuration change the restored fragment is used. Only an empty container gets
        // a new PersonHomePageFragment.
        if (fragment == null) {
            fragment = PersonHomePageFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // -1 goes to the presenter when no key_person_id extra was sent.
        int id = getIntent().getIntExtra("key_person_id", -1);

        // set presenter
        UserHomePresenter presenter = new UserHomePresenter(PersonHomePageActivity.this, id, fragment);
    }//end method


}
