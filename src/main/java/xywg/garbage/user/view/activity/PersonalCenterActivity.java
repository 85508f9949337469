/*
 * Personal center screen. A PersonalCenterFragment is placed in common_fragment and paired with an
 * EmptyPresenter built from this activity and that fragment, with no intent extras read.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.EmptyPresenter;
import xywg.garbage.user.fragment.PersonalCenterFragment;
import xywg.garbage.user.util.NavigationUtil;

public class PersonalCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        PersonalCenterFragment personalCenterFragment = (PersonalCenterFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // The FragmentManager's restored fragment is reused, so a new PersonalCenterFragment is
        // created and inserted only when the lookup finds none.
        if (personalCenterFragment == null) {
            personalCenterFragment = PersonalCenterFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), personalCenterFragment, R.id.common_fragment);
        }

        // set presenter
        EmptyPresenter presenter = new EmptyPresenter(PersonalCenterActivity.this, personalCenterFragment);
    }//end method

}
