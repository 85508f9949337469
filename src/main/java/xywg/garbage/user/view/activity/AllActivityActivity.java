/*
 * Hosts a HotActivityFragment2 in the shared layout and drives it with an ActivityListPresenter.
 * The intent is not read.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ActivityListPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.HotActivityFragment2;

//所有活动
public class AllActivityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment the manager restored at common_fragment. It creates one only when the
        // lookup returns null.
        HotActivityFragment2 fragment = (HotActivityFragment2) getSupportFragmentManager()
                .findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = HotActivityFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Gets the activity and the fragment, with no extras from the intent.
        ActivityListPresenter presenter = new ActivityListPresenter(this, fragment);
    }
}
