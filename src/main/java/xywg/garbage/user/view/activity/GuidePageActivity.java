/*
 * Hosts the guide pages by pairing a GuidePageFragment in the common container with a
 * GuidePresenter; no extras are read.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GuidePageFragment;
import xywg.garbage.user.presenter2.GuidePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class GuidePageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        GuidePageFragment fragment = (GuidePageFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GuidePageFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // A fresh presenter is built on every onCreate.
        new GuidePresenter(this, fragment);
    }

}
