/*
 * Hosts the screen for changing a visit time. A ChangeMakingTimeFragment goes in the common
 * container, and a ChangeVisitTimePresenter gets the current time string and the record id from
 * the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ChangeMakingTimeFragment;
import xywg.garbage.user.presenter2.ChangeVisitTimePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ChangeVisitTimeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The restored fragment is reused after recreation, so the container never holds two.
        ChangeMakingTimeFragment changeMakingTimeFragment = (ChangeMakingTimeFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (changeMakingTimeFragment == null) {
            changeMakingTimeFragment = ChangeMakingTimeFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), changeMakingTimeFragment, R.id.common_fragment);
        }
        // Missing extras give null for "visitTime" and -1 for "id"; neither is checked here, so
        // the presenter gets these defaults as they are.
        String time = getIntent().getStringExtra("visitTime");
        int id = getIntent().getIntExtra("id", -1);
        new ChangeVisitTimePresenter(this, time, id, changeMakingTimeFragment);
    }
}
