/*
 * Shows a HomeMakingFragment in the common container and hands it to a GoodsTypePresenter, along
 * with a tab position read from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.GoodsTypePresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.HomeMakingFragment;

public class ActivityHomeMakingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused. Otherwise a new one is placed into common_fragment.
        HomeMakingFragment fragment = (HomeMakingFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = HomeMakingFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Position 0 is used when the caller passes no tab_select extra.
        int selectedTabPosition = getIntent().getIntExtra("tab_select", 0);
        GoodsTypePresenter goodsTypePresenter = new GoodsTypePresenter(this, fragment, selectedTabPosition);
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class's resume handling.
        super.onResume();
    }
}
