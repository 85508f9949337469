/*
 * Hosts an AboutUsFragment in the shared activity_common layout and passes it to an
 * AboutIntroPresenter, together with the type and info extras from the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.AboutIntroPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.AboutUsFragment;

//关于我们
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // made only when none is found, which avoids stacking a second copy.
        AboutUsFragment fragment = (AboutUsFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = AboutUsFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // key_type falls back to -1 when absent. key_info gives null in that case.
        int type = getIntent().getIntExtra("key_type", -1);
        String content = getIntent().getStringExtra("key_info");
        AboutIntroPresenter presenter = new AboutIntroPresenter(this, type, content, fragment);
    }
}
