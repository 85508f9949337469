/*
 * The user's own home page. A MyHomePageFragment is placed in common_fragment and handed, with
 * this activity, to a UserCenterPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.UserCenterPresenter;
import xywg.garbage.user.fragment.MyHomePageFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyHomePageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyHomePageFragment myHomePageFragment = (MyHomePageFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A MyHomePageFragment restored by the FragmentManager is reused. Only when none exists is
        // a new one created and inserted, so recreation leaves a single fragment.
        if (myHomePageFragment == null) {
            myHomePageFragment = MyHomePageFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), myHomePageFragment, R.id.common_fragment);
        }

        // set presenter
        UserCenterPresenter presenter = new UserCenterPresenter(MyHomePageActivity.this, myHomePageFragment);

    }//end method

}
