/*
 * Hosts the step exchange screen. It inflates the single-container layout, reuses or creates the
 * exchange fragment in it, and wires a presenter to this activity and that fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.StepExchangeFragment;
import xywg.garbage.user.presenter2.StepExchangePresenter;
import xywg.garbage.user.util.NavigationUtil;

/**
 * 步数兑换积分
 */

public class StepCountExchangeIntegralActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // After recreation the fragment manager restores the fragment, so it is looked up first
        // and only created and added when absent, which avoids a second copy.
        StepExchangeFragment fragment = (StepExchangeFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = StepExchangeFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // The presenter is not kept in a field; a new one is built on every onCreate.
        new StepExchangePresenter(this, fragment);
    }
}
